/*
 * Paging state that starts at page 1 with hasMore true. nextPage moves one page on (3 becomes 4)
 * and copy keeps the page. Both reset hasMore to true and carry the cursor over.
 */
package com.melrivik.teacher.adapter;

public class PageInfo {
    public int page = 1;
    public boolean hasMore = true;
    public String cursor;

    public PageInfo nextPage() {
        PageInfo pi = new PageInfo();
        pi.page = this.page + 1;
        pi.hasMore = true;
        pi.cursor = this.cursor;
        return pi;
    }

    public PageInfo copy() {
        PageInfo pi = new PageInfo();
        pi.page = this.page;
        pi.hasMore = true;
        pi.cursor = this.cursor;
        return pi;
    }

}
