package com.lanviren.sun.misuss.pp;

/**
 * Ids of the data-binding variables; ItemAudioBindingImpl uses 1 for its item.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
