package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The local help asset: a list of questions, each with an HTML answer.
 */
@Data
public class FAQEntity implements Serializable {

    private List<HelpListBean> helpList;

    @Data
    public static class HelpListBean implements Serializable {
        private String title;
        /**
         * HTML text.
         */
        private String content;
    }
}
