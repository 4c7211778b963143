/*
 * Plain data holder for an unread count and a list of ResultEntity records. Nothing is checked or
 * computed. Each field keeps exactly what was last set, and the result list is stored and handed
 * back as the same reference.
 */
package com.evlenia.workflow.model;

import java.util.List;

public class Wfprocess {


    /**
     * Starts at 0, so a holder whose count is never set reports zero rather than an absent value.
     */
    private int unread=0;  //默认值

    /**
     * Stays null until setResult runs. getResult returns the very list that was passed in, so a
     * caller's later changes to that list show up here.
     */
    private List<ResultEntity> result;

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public int getUnread() {
        return unread;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * One record in the list. Every field, including the date and the status, is a plain String,
     * so no parsing or format check happens here. The name field downame is reached through
     * setDowname and getDowname.
     */
    public static class ResultEntity {

        private String createdate;
        private String creator;
        private String dowid;
        private String downame;
        private String id;
        private String processid;
        private String status;
        private String title;

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setDowid(String dowid) {
            this.dowid = dowid;
        }

        public void setDowname(String downame) {
            this.downame = downame;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProcessid(String processid) {
            this.processid = processid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getCreator() {
            return creator;
        }

        public String getDowid() {
            return dowid;
        }

        public String getDowname() {
            return downame;
        }

        public String getId() {
            return id;
        }

        public String getProcessid() {
            return processid;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
