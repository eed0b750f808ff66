package com.IxlaLix;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
