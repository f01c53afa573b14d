package com.ixvitro.ui.theme;

import h0.G_2;
import h0.s_2;

/**
 * Every value is computed once at class initialization, and each getter returns that stored long,
 * so repeated calls always agree.
 */
public final class ColorKt {
    private static final long DSD_LightPrimary = G_2.c(4284960932L);
    /**
     * 4294967295L is also used by LightOnSecondary, LightOnTertiary and LightOnError; change them
     * together to keep them equal.
     */
    private static final long DSD_LightOnPrimary = G_2.c(4294967295L);
    /**
     * Same argument as DarkOnPrimaryContainer; editing one leaves the other unchanged.
     */
    private static final long DSD_LightPrimaryContainer = G_2.c(4293582335L);
    private static final long DSD_LightOnPrimaryContainer = G_2.c(4280352861L);
    private static final long DSD_LightSecondary = G_2.c(4284636017L);
    private static final long DSD_LightOnSecondary = G_2.c(4294967295L);
    /**
     * Same argument as DarkOnSecondaryContainer; the two must be edited separately.
     */
    private static final long DSD_LightSecondaryContainer = G_2.c(4293451512L);
    private static final long DSD_LightOnSecondaryContainer = G_2.c(4280097067L);
    private static final long DSD_LightTertiary = G_2.c(4286403168L);
    private static final long DSD_LightOnTertiary = G_2.c(4294967295L);
    private static final long DSD_LightTertiaryContainer = G_2.c(4294957284L);
    private static final long DSD_LightOnTertiaryContainer = G_2.c(4281405725L);
    private static final long DSD_LightError = G_2.c(4290386458L);
    private static final long DSD_LightOnError = G_2.c(4294967295L);
    /**
     * Same argument as DarkOnErrorContainer.
     */
    private static final long DSD_LightErrorContainer = G_2.c(4294957782L);
    private static final long DSD_LightOnErrorContainer = G_2.c(4282449922L);
    private static final long DSD_LightBackground = G_2.c(4294966270L);
    /**
     * 4280032031L is shared by LightOnBackground, LightOnSurface, DarkBackground and DarkSurface;
     * each holds its own copy.
     */
    private static final long DSD_LightOnBackground = G_2.c(4280032031L);
    private static final long DSD_LightSurface = G_2.c(4293914867L);
    private static final long DSD_LightOnSurface = G_2.c(4280032031L);
    private static final long DSD_LightSurfaceVariant = G_2.c(4293386475L);
    /**
     * Same argument as DarkSurfaceVariant.
     */
    private static final long DSD_LightOnSurfaceVariant = G_2.c(4282991951L);
    /**
     * Same argument as Orange, but a separate field; changing one does not change the other.
     */
    private static final long DSD_LightOutline = G_2.c(4294940672L);
    private static final long DSD_DarkPrimary = G_2.c(4291869951L);
    private static final long DSD_DarkOnPrimary = G_2.c(4281867890L);
    private static final long DSD_DarkPrimaryContainer = G_2.c(4283381643L);
    private static final long DSD_DarkOnPrimaryContainer = G_2.c(4293582335L);
    private static final long DSD_DarkSecondary = G_2.c(4291609308L);
    private static final long DSD_DarkOnSecondary = G_2.c(4281544001L);
    private static final long DSD_DarkSecondaryContainer = G_2.c(4283057240L);
    private static final long DSD_DarkOnSecondaryContainer = G_2.c(4293451512L);
    private static final long DSD_DarkTertiary = G_2.c(4293900488L);
    private static final long DSD_DarkOnTertiary = G_2.c(4282983730L);
    private static final long DSD_DarkTertiaryContainer = G_2.c(4284693320L);
    private static final long DSD_DarkOnTertiaryContainer = G_2.c(4292404479L);
    private static final long DSD_DarkError = G_2.c(4294948011L);
    private static final long DSD_DarkOnError = G_2.c(4285071365L);
    private static final long DSD_DarkErrorContainer = G_2.c(4287823882L);
    private static final long DSD_DarkOnErrorContainer = G_2.c(4294957782L);
    private static final long DSD_DarkBackground = G_2.c(4280032031L);
    /**
     * DarkOnBackground and DarkOnSurface share one argument.
     */
    private static final long DSD_DarkOnBackground = G_2.c(4293321189L);
    private static final long DSD_DarkSurface = G_2.c(4280032031L);
    private static final long DSD_DarkOnSurface = G_2.c(4293321189L);
    private static final long DSD_DarkSurfaceVariant = G_2.c(4282991951L);
    private static final long DSD_DarkOnSurfaceVariant = G_2.c(4291609812L);
    /**
     * Differs from LightOutline and Orange, which share an argument with each other.
     */
    private static final long DSD_DarkOutline = G_2.c(4294947584L);
    private static final long Orange = G_2.c(4294940672L);
    /**
     * The only value built from a second call, taking 0.9f and a base argument used nowhere else;
     * both parts set the result.
     */
    private static final long DSD_MENU_BACKGROUND_COLOR = s_2.c(0.9f, G_2.c(4281084972L));

    public static final long getDSD_DarkBackground() {
        return DSD_DarkBackground;
    }

    public static final long getDSD_DarkError() {
        return DSD_DarkError;
    }

    public static final long getDSD_DarkErrorContainer() {
        return DSD_DarkErrorContainer;
    }

    public static final long getDSD_DarkOnBackground() {
        return DSD_DarkOnBackground;
    }

    public static final long getDSD_DarkOnError() {
        return DSD_DarkOnError;
    }

    public static final long getDSD_DarkOnErrorContainer() {
        return DSD_DarkOnErrorContainer;
    }

    public static final long getDSD_DarkOnPrimary() {
        return DSD_DarkOnPrimary;
    }

    public static final long getDSD_DarkOnPrimaryContainer() {
        return DSD_DarkOnPrimaryContainer;
    }

    public static final long getDSD_DarkOnSecondary() {
        return DSD_DarkOnSecondary;
    }

    public static final long getDSD_DarkOnSecondaryContainer() {
        return DSD_DarkOnSecondaryContainer;
    }

    public static final long getDSD_DarkOnSurface() {
        return DSD_DarkOnSurface;
    }

    public static final long getDSD_DarkOnSurfaceVariant() {
        return DSD_DarkOnSurfaceVariant;
    }

    public static final long getDSD_DarkOnTertiary() {
        return DSD_DarkOnTertiary;
    }

    public static final long getDSD_DarkOnTertiaryContainer() {
        return DSD_DarkOnTertiaryContainer;
    }

    public static final long getDSD_DarkOutline() {
        return DSD_DarkOutline;
    }

    public static final long getDSD_DarkPrimary() {
        return DSD_DarkPrimary;
    }

    public static final long getDSD_DarkPrimaryContainer() {
        return DSD_DarkPrimaryContainer;
    }

    public static final long getDSD_DarkSecondary() {
        return DSD_DarkSecondary;
    }

    public static final long getDSD_DarkSecondaryContainer() {
        return DSD_DarkSecondaryContainer;
    }

    public static final long getDSD_DarkSurface() {
        return DSD_DarkSurface;
    }

    public static final long getDSD_DarkSurfaceVariant() {
        return DSD_DarkSurfaceVariant;
    }

    public static final long getDSD_DarkTertiary() {
        return DSD_DarkTertiary;
    }

    public static final long getDSD_DarkTertiaryContainer() {
        return DSD_DarkTertiaryContainer;
    }

    public static final long getDSD_LightBackground() {
        return DSD_LightBackground;
    }

    public static final long getDSD_LightError() {
        return DSD_LightError;
    }

    public static final long getDSD_LightErrorContainer() {
        return DSD_LightErrorContainer;
    }

    public static final long getDSD_LightOnBackground() {
        return DSD_LightOnBackground;
    }

    public static final long getDSD_LightOnError() {
        return DSD_LightOnError;
    }

    public static final long getDSD_LightOnErrorContainer() {
        return DSD_LightOnErrorContainer;
    }

    public static final long getDSD_LightOnPrimary() {
        return DSD_LightOnPrimary;
    }

    public static final long getDSD_LightOnPrimaryContainer() {
        return DSD_LightOnPrimaryContainer;
    }

    public static final long getDSD_LightOnSecondary() {
        return DSD_LightOnSecondary;
    }

    public static final long getDSD_LightOnSecondaryContainer() {
        return DSD_LightOnSecondaryContainer;
    }

    public static final long getDSD_LightOnSurface() {
        return DSD_LightOnSurface;
    }

    public static final long getDSD_LightOnSurfaceVariant() {
        return DSD_LightOnSurfaceVariant;
    }

    public static final long getDSD_LightOnTertiary() {
        return DSD_LightOnTertiary;
    }

    public static final long getDSD_LightOnTertiaryContainer() {
        return DSD_LightOnTertiaryContainer;
    }

    public static final long getDSD_LightOutline() {
        return DSD_LightOutline;
    }

    public static final long getDSD_LightPrimary() {
        return DSD_LightPrimary;
    }

    public static final long getDSD_LightPrimaryContainer() {
        return DSD_LightPrimaryContainer;
    }

    public static final long getDSD_LightSecondary() {
        return DSD_LightSecondary;
    }

    public static final long getDSD_LightSecondaryContainer() {
        return DSD_LightSecondaryContainer;
    }

    public static final long getDSD_LightSurface() {
        return DSD_LightSurface;
    }

    public static final long getDSD_LightSurfaceVariant() {
        return DSD_LightSurfaceVariant;
    }

    public static final long getDSD_LightTertiary() {
        return DSD_LightTertiary;
    }

    public static final long getDSD_LightTertiaryContainer() {
        return DSD_LightTertiaryContainer;
    }

    public static final long getDSD_MENU_BACKGROUND_COLOR() {
        return DSD_MENU_BACKGROUND_COLOR;
    }

    public static final long getOrange() {
        return Orange;
    }
}
