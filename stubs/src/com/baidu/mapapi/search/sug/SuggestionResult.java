// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.sug.SuggestionResult), which no package
// registry serves: the places a typed keyword suggests (none from the stand-in SuggestionSearch).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
