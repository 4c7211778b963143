/*
 * Turns server responses that mix JSON and HTML into Data objects for form screens. A response is
 * split on "@@@@@@": part 0 is a JSON list of Data from which the entry at index host is taken,
 * part 1 is HTML that getFormParams flattens with Jsoup into a key-to-value map, and an optional
 * part 2 holds comments. Values from that map are then copied onto the matching Formfield entries,
 * with getData2 cloning each field once per repeated row. elements2params, span and input turn
 * single elements into map entries, and setUser reads fixed element ids to fill a User. The Data
 * and User builders catch exceptions, print them, and return whatever object they held at that
 * point.
 */
package com.evlenia.base.utils;

import android.support.annotation.NonNull;
import android.text.Html;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlenia.model.base.BaseComment;
import com.evlenia.model.base.Data;
import com.evlenia.model.base.Formfield;
import com.evlenia.model.base.Formviewfield;
import com.evlenia.model.base.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Response;

public class FormUtil {
    private static final String TAG = "FormUtil";

    /**
     * Two selectors for the input and textarea elements of the form with id mainForm, added once
     * in the static block when the class loads.
     */
    public static  List<String> FORMPROCESS =new ArrayList<>();
    static
    {
        FORMPROCESS.add("form[id=mainForm] input");
        FORMPROCESS.add("form[id=mainForm] textarea");
    }
    /**
     * All entries go into one ArrayMap through putAll and put, so a later element with the same
     * key overwrites an earlier one.
     */
    public static Map<String, String> elements2params(Elements elements) {
        Map<String, String> params = new ArrayMap<>();
        for (Element ele : elements) {

            // A span is keyed by its id and stores its text; every other element, selects
            // included, goes through input and is keyed by its name attribute.
            if("span".equalsIgnoreCase(ele.tagName())) {
                params.putAll(span(ele));

            }else  {
                params.putAll(input(ele));
            }
            // For a select, the first option carrying a selected attribute replaces the entry
            // input made under the same name; with none selected the value input stored stays.
            if("select".equalsIgnoreCase(ele.tagName()))
            {
                Elements els= ele.select("option[selected]");
                if(els!=null&&els.size()>0){
                    params.put(ele.attr("name"),els.first().val());
                }
                Elements options=ele.select("option");
                String[] opname=new String[options.size()];
                String[] opvalue=new String[options.size()];
                for(int i=0;i<options.size();i++)
                {
                    opname[i]=options.get(i).text();
                    opvalue[i]=options.get(i).val();
                }
                Gson gson=new Gson();
                String name= gson.toJson(opname);
                String value=gson.toJson(opvalue);
                // Adds a second key, the name plus "+select", holding option labels and values as
                // two JSON arrays joined by "@@"; options Yes/1 and No/0 give
                // ["Yes","No"]@@["1","0"].
                params.put(ele.attr("name")+"+select",name+"@@"+value);
            }
        }
        return params;
    }

    public static Map<String, String> span(Element ele) {
        Map<String, String> span=new ArrayMap<>();
        span.put(ele.attr("id"), ele.text());

        return span;
    }
    public static Map<String, String> input(Element ele) {
        Map<String, String> input = new ArrayMap<>();

        // An unchecked checkbox maps to an empty string instead of its value, so only checked
        // boxes carry their value into the map.
        if ("checkbox".equalsIgnoreCase(ele.attr("type")) && !ele.hasAttr("checked")) {
            input.put(ele.attr("name"), "");
        }
        else {
            input.put(ele.attr("name"), ele.val());
        }
        return input;
    }
    public static User setUser(String newResult) {
        User user=new User();
        // Null or empty input returns a blank User without parsing.
        if(newResult==null||newResult.equals("")){return user;}
        try {
            Document doc = Jsoup.parse(newResult);
            // If any of these ids is missing, getElementById returns null and the exception stops
            // filling, leaving the fields set before it in place.
            Element content = doc.getElementById("cs_human_objname");
            user.setName(content.val().trim());
            user.setOrgid(doc.getElementById("cs_human_orgid").val().trim());
            // Html.fromHtml turns the span's inner HTML into plain text, decoding entities and
            // dropping tags.
            user.setOrgname(Html.fromHtml(doc.getElementById("cs_human_orgidspan").html()).toString());
            user.setId(doc.getElementById("rowdataids_cs_human").val().trim());
            user.setPostsid(Html.fromHtml(doc.getElementById("cs_human_postidspan").html()).toString());
            user.setTel2(doc.getElementById("cs_human_tel2").val());
            Log.d(TAG, user.toString());
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return user;
    }
    public static Map<String,String> getFormParams(String newResult )
    {
        Map<String,String> formparams=new ArrayMap<>();
        if(newResult==null||newResult.equals("")){return formparams;}
        Document doc = Jsoup.parse(newResult);
        // Each attachment link is keyed by its attachid: "/filedownload.do?attachid=12&x=1" with
        // text "a.pdf" gives key "12" and the href plus "&filename=a.pdf" as value. A link with no
        // "&" makes substring throw, and this method does not catch it.
        Elements files = doc.select("a[href*=filedownload]");
        Map<String, String> tempFiles=new ArrayMap<>();
        for (Element ele : files) {
            String href=ele.attr("href");
            String id=href.substring(0,href.indexOf("&")).replace("/filedownload.do?attachid=","");
            formparams.put(id,href+"&filename="+ele.text());
        }
        Log.d(TAG,tempFiles.toString());
        formparams.putAll(tempFiles);
        // Selections overlap and run from narrow to broad; because putAll overwrites, a name found
        // again later keeps the later value, as a hidden tbody input is read again by "tbody
        // input".
        Elements mainForm = doc.select("form[id=mainForm] input[type=hidden]");
        formparams.putAll(elements2params(mainForm));

        Elements elements = doc.select("tbody input[type=hidden]");
        formparams.putAll(elements2params(elements));
        Elements tab1=doc.select("div[id=tab1] input[type=hidden]");
        formparams.putAll(elements2params(tab1));
        Elements formtableInputelements = doc.select("tbody input");
        formparams.putAll(elements2params(formtableInputelements));
        Elements formtableTextareaelements = doc.select("tbody  textarea");
        formparams.putAll(elements2params(formtableTextareaelements));
        Elements spanInputelements = doc.select("tbody span");
        formparams.putAll(elements2params(spanInputelements));

        Elements button=doc.select("tbody  button");
        formparams.putAll(elements2params(button));
        // Only selects with an onchange attribute are read, and each also adds its "+select"
        // option list.
        Elements select=doc.select("select[onchange]");
        formparams.putAll(elements2params(select));

        return formparams;

    }


    @NonNull
    public static Data getData(Response<String> response,int host) {

        Data data1=new Data();
        try {
            // A null body makes the split throw inside getDataWithString's own try, so the result
            // is then a fresh Data.
            data1 = getDataWithString(response.body(), host);
        }catch(Exception e)
        {
            e.printStackTrace();
        }


        return data1;
    }

    @NonNull
    public static Data getDataWithString(String response,int host) {

        Data data1=new Data();
        try {
            // Expects at least two parts; with fewer, reading data[1] throws and the method
            // returns the Data already picked at index host, without form params. A null list or
            // an out-of-range host returns a fresh Data.
            String[] data = response.split("@@@@@@");
            Gson gson = new Gson();
            List<Data> jsonData = gson.fromJson(data[0], new TypeToken<List<Data>>() {
            }.getType());
            data1 = jsonData.get(host);
            data1.setFormparams(FormUtil.getFormParams(data[1]));
            // Form fields and view fields are paired by index, so both lists must share one order
            // and the view list must be at least as long; otherwise the loop throws and later
            // fields stay unfilled.
            for (int i = 0; i < data1.getFormfields().size(); i++) {
                Formviewfield formviewfield = data1.getFormviewfields().get(i);
                Formfield formfield = data1.getFormfields().get(i);
                formfield.setDisplaymode(formviewfield.getDisplaymode());
                formfield.setFormula(formviewfield.getFormula());

                // A field's value is looked up by its id and its display text by id plus "span",
                // and the literal "null" becomes empty. An empty span value leaves the show value
                // unchanged, while an empty value is still copied.
                String value = data1.getFormparams().get(formfield.getId());
                if (value != null) {
                    formfield.setValue(value);
                    if(value.equals("null")){formfield.setValue("");}
                }

                String spanvalue = data1.getFormparams().get(formfield.getId() + "span");
                if (spanvalue != null && spanvalue.length() > 0) {
                    formfield.setShowValue(spanvalue);
                    if(spanvalue.equals("null")){formfield.setShowValue("");}
                }


            }


            if (data.length > 2) {
                List<BaseComment> comments = gson.fromJson(data[2], new TypeToken<List<BaseComment>>() {
                }.getType());
                data1.setComments(comments);
            }
            // Editing is enabled only when the raw response contains the edit marker and the form
            // id is one of the five listed; a null form id throws here and skips the commit check.
            if (response.indexOf("application_form_edit") > -1&&(data1.getFormid().equals("ut_gzrw")||data1.getFormid().equals("ut_zcrj")||data1.getFormid().equals("ut_hqxx")||data1.getFormid().equals("ut_cdycn")||data1.getFormid().equals("ut_cdydw"))) {
                data1.setEdit(true);
            }
            // The commit flag depends only on this script text appearing anywhere in the raw
            // response.
            if(response.indexOf("function(){chuli('shangbao')")>-1)
            {
                data1.setCommit(true);
            }

        }catch(Exception e)
        {
            e.printStackTrace();
        }


        return data1;
    }

    @NonNull
    public static Data getData2(Response<String> response,int host,String flag) {

        Data data1=new Data();

        try {
            String[] data = response.body().split("@@@@@@");
            Gson gson = new Gson();
            List<Data> jsonData = gson.fromJson(data[0], new TypeToken<List<Data>>() {
            }.getType());
            data1 = jsonData.get(host);
            data1.setFormparams(FormUtil.getFormParams(data[1]));

            List<Formfield> formfields=new ArrayList<>();

            // The whole response, JSON part included, is parsed as HTML, and flag is a CSS
            // selector whose match count sets how many rows are built.
            Document doc = Jsoup.parse(response.body());
            Elements files = doc.select(flag);
            data1.setCount(files.size());
            // For each row j every template field is cloned and looked up under its id plus "_"
            // plus j; field "amount" in row 2 reads keys "amount_2" and "amount_2span", and its
            // clone gets id "amount_2".
            for(int j=0;j<files.size();j++) {
                for (int i = 0; i < data1.getFormfields().size(); i++) {
                    Formviewfield formviewfield = data1.getFormviewfields().get(i);
                    Formfield formfield = data1.getFormfields().get(i);
                    formfield.setDisplaymode(formviewfield.getDisplaymode());
                    formfield.setFormula(formviewfield.getFormula());
                    Formfield temp=(Formfield)formfield.clone();
                    String value = data1.getFormparams().get(formfield.getId() + "_" + j);
                    if (value != null) {
                        temp.setValue(value);
                        if(value.equals("null")){temp.setValue("");}

                    }

                    String spanvalue = data1.getFormparams().get(formfield.getId() + "_" + j + "span");
                    if (spanvalue != null && spanvalue.length() > 0) {
                        temp.setShowValue(spanvalue);
                        if(spanvalue.equals("null")){temp.setShowValue("");}

                    }

                    temp.setId(formfield.getId()+"_"+j);

                    formfields.add(temp);
                    }

            }

            // The template list is replaced by the expanded rows, count times the number of
            // templates; zero matches leave an empty list.
            data1.setFormfields(formfields);
        }catch(Exception e)
        {
            e.printStackTrace();
        }


        return data1;
    }




}
