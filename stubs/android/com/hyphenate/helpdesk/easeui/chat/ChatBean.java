/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.helpdesk.easeui.chat;

/**
 * One row of the local chat cache: an id and its text.
 */
public class ChatBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
