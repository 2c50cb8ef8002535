/*
 * Holds a response with result, message, error code, overall rating and a list of comments, each
 * with its own body, title and rating.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Movie6RatingAndCommentsEntity implements Serializable {

  private String result;
  private String message;
  private String errorCode;
  private String rating;
  private List<ItemData> comments;

  @Data
  public static class ItemData implements Serializable {

    private String body;
    private String title;
    private String rating;
  }
}
