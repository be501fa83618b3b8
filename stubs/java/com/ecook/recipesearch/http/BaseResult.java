// Stand-in for the recipe-search SDK's HTTP helper: the {"code","message","data"} response body.
package com.ecook.recipesearch.http;

public class BaseResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
