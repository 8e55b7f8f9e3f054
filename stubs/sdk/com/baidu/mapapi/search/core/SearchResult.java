package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's SearchResult (the SDK can't be had): the outcome of a search.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, SEARCH_OPTION_ERROR, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
