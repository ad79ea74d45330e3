/*
 * Single callback handing an implementer a list of keyword strings.
 */
package view;

import java.util.List;

public interface KeywordView {
    void showKeywords(List<String> keywordList);
}
