/*
 * Title and content of a message, filled by Gson from matching JSON field names. Serializable, so
 * an Intent extra can carry it.
 */
package com.web.base;

import java.io.Serializable;

/** A pushed message, as its JSON gives it. */
public class MessageInfo implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
