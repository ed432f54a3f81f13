package com.bralerix.stats;

import java.util.HashMap;

public class Stats {

  /**
   * The parameters of one event.
   */
  public static class Params extends HashMap<String, String> {
  }
}
