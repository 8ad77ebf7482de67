package com.tortevex.sherpa.display.filter;

import android.widget.Filter;

/**
 * T is never used. Attaching this filter leaves an adapter's data unchanged.
 */
public class SearchFilter <T> extends Filter {
    /**
     * Performs no filtering and returns no results.
     *
     * @param constraint the constraint used to filter the data
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        return null;
    }

    /**
     * Publishes nothing.
     *
     * @param constraint the constraint used to filter the data
     * @param results the results of the filtering operation
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

    }
}
