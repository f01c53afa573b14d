/*
 * Wraps a pending refresh call as a one-argument function, so it can be run later with just a
 * coroutine continuation. invoke casts the stored owner to the DAO chosen by kind and passes the
 * stored list and filter through unchanged.
 */
package com.ixvitro.data.local;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Deferred DAO call: kind 0 goes to CategoryDao_Impl, any other kind to StreamItemDao_Impl.
 */
public final class DaoCallWrapper implements Function1<Object, Object> {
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

  @Override
  public final Object invoke(Object continuation) {
    switch (kind) {
      case 0:
        // The cast throws ClassCastException if owner is not the DAO type that matches kind.
        return CategoryDao_Impl.refreshCategoriesBridge((CategoryDao_Impl) owner, items, filter, (Continuation) continuation);
      default:
        return StreamItemDao_Impl.refreshStreamItemsBridge((StreamItemDao_Impl) owner, items, filter, (Continuation) continuation);
    }
  }
}
