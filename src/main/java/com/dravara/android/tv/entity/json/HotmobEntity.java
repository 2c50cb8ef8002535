/*
 * Holds ad settings as strings and builds an AdTag from them, turning duration into an int and
 * stripping quotes from rating and category.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.Arrays;

import lombok.Data;

@Data
public class HotmobEntity implements Serializable {
  private String ap;
  private String duration;
  private String category;
  private String rating;

  /**
   * Returns 0 for null, empty or non-numeric text, so "30" gives 30 and "abc" gives 0.
   */
  public int getDuration() {
    if (null  != duration && duration.length() > 0) {
      try {
        return Integer.parseInt(duration);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  public String getRating() {
    if (null  != rating && rating.length() > 0) {
      return rating.replace("\"", "");
    }
    return "";
  }

  /**
   * Passes ap as both first arguments; category ["a","b"] becomes [a, b], and a null or empty
   * category gives null.
   */
  public AdTag toAdTag() {
    // category arrives as a JSON-like array string, e.g. ["a","b"]
    return new AdTag(getAp(), getAp(), getDuration(),
            null != getCategory() && getCategory().length() != 0 ? Arrays.asList(getCategory()
                    .replace("\"", "").replace("[", "").replace("]", "")
                    .trim().split(",")) : null, getRating());
  }
}
