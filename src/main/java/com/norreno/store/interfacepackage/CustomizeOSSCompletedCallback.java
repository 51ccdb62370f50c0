/*
 * Upload-completion callback for OSS put-object requests that holds the caller's success and
 * failure lists, an expected total and an image URL, each returned by a getter. Both onSuccess and
 * onFailure have empty bodies, so completing an upload changes none of the stored state through
 * this class.
 */
package com.norreno.store.interfacepackage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

/**
 * 上传访问回调接口
 * --
 */
@SuppressWarnings("ALL")
public class CustomizeOSSCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {


    /**
     * The lists are kept by reference as passed in, so anything added to them elsewhere shows
     * through the getters here.
     */
    private List<String> imgSuccess;
    private List<String> imgFaild;
    /**
     * Stored exactly as given; nothing in this class compares it with the sizes of the two lists.
     */
    private int totalsize = 0;
    private String imgurl;

    /**
     * imgurl:上传图片是参数
     * --
     *
     * @param imgSuccess
     * @param imgFaild
     * @param totalsize
     * @param imgurl
     */
    public CustomizeOSSCompletedCallback(List<String> imgSuccess, List<String> imgFaild,
                                         int totalsize, String imgurl) {
        this.imgSuccess = imgSuccess;
        this.imgFaild = imgFaild;
        this.totalsize = totalsize;
        this.imgurl = imgurl;
    }


    public String getImgurl() {
        return imgurl;
    }

    public List<String> getImgSuccess() {
        return imgSuccess;
    }

    public List<String> getImgFaild() {
        return imgFaild;
    }

    public int getTotalsize() {
        return totalsize;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
    }
}
