/* Stand-in for the unserved Aliyun player SDK (com.aliyun): only the members this app calls. */
package com.aliyun.vodplayer.media;

/**
 * A live source with time shift: the stream's URL and the URL of its time line.
 */
public class AliyunLiveTimeShift {

    private String url;
    private String timeLineUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimeLineUrl(String timeLineUrl) {
        this.timeLineUrl = timeLineUrl;
    }
}
