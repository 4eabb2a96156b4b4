// Stand-in for Crashlytics Answers' SearchEvent: a search query.
package com.crashlytics.android.answers;

public class SearchEvent {

    private String query;

    public SearchEvent putQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    public String toString() {
        return "SearchEvent query=" + query;
    }
}
