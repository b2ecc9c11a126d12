// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.sug.SuggestionSearchOption), which no
// package registry serves (the stand-in search finds nothing, so the option is not kept).
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public SuggestionSearchOption city(String city) {
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        return this;
    }
}
