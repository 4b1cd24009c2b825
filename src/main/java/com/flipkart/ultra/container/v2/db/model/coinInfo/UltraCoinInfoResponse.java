/*
 * Public-field holder for a ttl, a title, a list of info lines, and a terms text with its link,
 * all set together by the single constructor.
 */
package com.flipkart.ultra.container.v2.db.model.coinInfo;

import java.util.List;

public class UltraCoinInfoResponse {

    public long ttl;
    public String title;
    public List<String> infos;
    public String tncText;
    public String tncLink;

    public UltraCoinInfoResponse(long ttl, String title, List<String> infos, String tncText, String tncLink) {
        this.ttl = ttl;
        this.title = title;
        this.infos = infos;
        this.tncText= tncText;
        this.tncLink = tncLink;
    }
}
