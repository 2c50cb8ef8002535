/*
 * Maps a rating-rooted XML reply: status fields plus movie score, user score and user count. All
 * are kept as strings with no numeric parsing here, and any missing element leaves its field null.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

@Root(name = "rating", strict = false)
@Data
public class MovieRatingBean implements Serializable {
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
    @Element(required = false)
    private String movieScore;
    @Element(required = false)
    private String userScore;
    @Element(required = false)
    private String userCount;
}
