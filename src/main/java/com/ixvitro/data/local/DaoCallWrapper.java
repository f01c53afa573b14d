package com.ixvitro.data.local;

import J4.c_2;

import java.util.List;

import z4.d_2;

/**
 * Deferred DAO call: kind 0 goes to CategoryDao_Impl, any other kind to StreamItemDao_Impl.
 */
public final class DaoCallWrapper implements c_2 {
  public final int kind;
  public final Object owner;
  public final List items;
  public final String filter;

  public DaoCallWrapper(Object owner, List items, String filter, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.items = items;
    this.filter = filter;
  }

  /**
   * Any kind other than 0, including negative values, goes to StreamItemDao_Impl. The owner must
   * then be that class, or the cast throws ClassCastException.
   */
  @Override
  public final Object invoke(Object continuation) {
    switch (kind) {
      case 0:
        return CategoryDao_Impl.refreshCategoriesBridge((CategoryDao_Impl) owner, items, filter, (d_2) continuation);
      default:
        return StreamItemDao_Impl.refreshStreamItemsBridge((StreamItemDao_Impl) owner, items, filter, (d_2) continuation);
    }
  }
}
