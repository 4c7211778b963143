/*
 * Wraps one row as a positional list of strings. getTitle, getTime, getAuthor, getArea and
 * getProcessid read indexes 0 to 4 and throw IndexOutOfBoundsException when the list is shorter.
 * getFiles reads index 5, and the check flag is changed only by setCheck.
 */
package com.evlenia.model.base;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListItem {
    public static final String SEARCHPARAMS = "SEARCHPARAMS";
    public static final String FORMPARAMS = "FORMPARAMS";

    LinkedList<String> datas = new LinkedList<>();

    public ListItem(LinkedList<String> datas) {
        this.datas = datas;
    }

    private boolean check;

    public LinkedList<String> getData() {
        return datas;
    }

    public String getArea() {
        return datas.get(3);

    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<String> getFiles() {
        List<String> urls = new ArrayList<>();
        // Returns an empty list when the row has fewer than 6 entries or element 5 has no href;
        // otherwise only the first href is used. Example: href="doc/filedownload.do?id=9" yields
        // doc/static/action/Down?id=9 after the fixed server prefix.
        if (this.getData().size() > 5) {
            Pattern p = Pattern.compile("href=\"(.*?)\"");
            Matcher m = p.matcher(this.getData().get(5));
            if (m.find()) {
                urls.add("http://files.example:8089/" + m.group(1).replace("filedownload" + ".do", "static/action/Down"));
            }
        }
        return urls;
    }

    public String getAuthor() {
        return datas.get(2);
    }

    public String getTime() {
        return datas.get(1);
    }

    public String getProcessid() {
        return datas.get(4);
    }

    public String getTitle() {
        return datas.get(0);
    }

    @Override
    public String toString() {
        return "ListItem{" + "datas=" + datas + ", check=" + check + '}';
    }
}
