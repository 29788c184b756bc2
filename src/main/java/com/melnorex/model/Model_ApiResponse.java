/*
 * Gson target for the feedback call's reply, mapping the JSON keys IsResult, Message and
 * ResultList. The Gson built by GsonConverterFactory.create() in ApiClient does not filter on
 * @Expose, so every field is mapped. isResult is an Integer, so a missing key leaves null rather
 * than 0.
 */
package com.melnorex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model_ApiResponse {

    @SerializedName("IsResult")
    @Expose
    private Integer isResult;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no ResultList key.
     */
    @SerializedName("ResultList")
    @Expose
    private List<Model_LBUserList> resultList = null;

    public Integer getIsResult() {
        return isResult;
    }

    public void setIsResult(Integer isResult) {
        this.isResult = isResult;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Model_LBUserList> getResultList() {
        return resultList;
    }

    public void setResultList(List<Model_LBUserList> resultList) {
        this.resultList = resultList;
    }
}
