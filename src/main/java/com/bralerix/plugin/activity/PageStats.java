package com.bralerix.plugin.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class PageStats {

  /**
   * The name under which a page's creation is logged.
   */
  @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface PageName {
    String name();
  }
}
