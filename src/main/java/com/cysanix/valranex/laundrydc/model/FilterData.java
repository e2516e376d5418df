package com.cysanix.valranex.laundrydc.model;

import java.util.List;

/** The choices of the washer filter bar: categories, sort orders and filters. */
public class FilterData {
    private List<String> category;
    private List<String> sorts;
    private List<String> filters;

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setSorts(List<String> sorts) {
        this.sorts = sorts;
    }

    public void setFilters(List<String> filters) {
        this.filters = filters;
    }
}
