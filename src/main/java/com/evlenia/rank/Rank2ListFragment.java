/*
 * Shows Rank2 rows for a year and month chosen with two spinners, fetched through NewPageService3
 * with action getrank2 and the type passed to create. initView fills the spinners, defaults the
 * query to the current month (or December of the previous year when it is January) and builds the
 * first page service. Later spinner changes rebuild the service through getData and refresh the
 * list. Tapping a row opens RankRiverListAct with the period and the row's area. Results arrive in
 * the b加载页面 observer, which passes non-null result lists to rload.
 */
package com.evlenia.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.socks.library.KLog;
import com.evlenia.App;
import com.evlenia.R;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.interfaces.NewPageService3;
import com.evlenia.list.BaseListFragment3;
import com.evlenia.rank.model.Rank2;
import com.evlenia.rank.model.adapter.Rank2Adapter;

import java.util.HashMap;

import org.joda.time.LocalDate;

import rx.Observer;

/**
 *一图一表
 */
public class Rank2ListFragment extends BaseListFragment3<Rank2.ResultBean> {

    /**
     * Built once when the class loads, with one entry per year from 2016 up to the current year;
     * loaded in 2024 it has 2024-2015 = 9 entries, 2016年 to 2024年, so a year's spinner index is
     * year-2016.
     */
    private static  final String[] years = new String[LocalDate.now().getYear() - 2015];
    static { for (int i = 0; i < years.length; i++) years[i] = (2016 + i) + "年"; }
    /**
     * Index i holds month i+1; stripping "月" from an entry leaves the plain month number sent to
     * the server.
     */
    private static  final String[] months = { "1月", "2月", "3月", "4月","5月","6月","7月","8月","9月","10月","11月","12月"};
    Spinner spinnermonth,spinneryear;
    /**
     * Defaults to "1" and is replaced by create; it is sent as the type query parameter and passed
     * on to RankRiverListAct.
     */
    String type ="1";
    /**
     * Sets the layout id, title, an empty formParams map and type directly on the new instance;
     * initView later writes year and month into that map.
     */
    public static Rank2ListFragment create(String type) {
        Rank2ListFragment list = new Rank2ListFragment();

        list.ids = R.layout.fragment_listpage3;

        list.title = App.getInstance().getResources().getString(R.string.hedaoziliaoTitle);
        list.formParams = new HashMap<>();
         list.type =type;
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int i) {
        // Uses the spinners' current positions, e.g. "2023年" and "12月" become "2023" and "12". The
        // row's adcd and town name are added, and the map travels as the Serializable extra "p"
        // that RankRiverListAct reads.
        HashMap<String, String> riverParams = new HashMap<>();
        riverParams.put("type",type);
        riverParams.put("year",years[spinneryear.getSelectedItemPosition()].replace("年",""));
        riverParams.put("month",months[spinnermonth.getSelectedItemPosition()].replace("月",""));
        riverParams.put("adcd",mQuickAdapter.getItem(i).getAdcd());
        riverParams.put("t",mQuickAdapter.getItem(i).getTown_name());
        Bundle bundle = new  Bundle();
        bundle.putSerializable("p",riverParams);
        Intent intent = new Intent(getContext(), RankRiverListAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public Rank2ListFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return super.onCreateView(inflater,container, savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initView(View view) {
        spinneryear=view.findViewById(R.id.nianfeng);
        spinnermonth=view.findViewById(R.id.yuefeng);
        ArrayAdapter yearsadapter=new ArrayAdapter(getContext(),android.R.layout.simple_spinner_item,years);
        ArrayAdapter monthsadapter=new ArrayAdapter(getContext(),android.R.layout.simple_spinner_item,months);
        yearsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinneryear.setAdapter(yearsadapter);
        spinnermonth.setAdapter(monthsadapter);
        int year =  LocalDate.now().getYear();
        int month = LocalDate.now().getMonthOfYear();
        // In January the default moves back one month, e.g. January 2024 gives year 2023 and month
        // 12.
        if(month==1){
           year =  LocalDate.now().plusMonths(-1).getYear();
           month = LocalDate.now().plusMonths(-1).getMonthOfYear();
        }
        // Seeds the period before any listener exists, so the first page service already carries
        // year and month.
        formParams.put("year",year+"");
        formParams.put("month",month+"");
         KLog.d("时间",year+"."+month);
        page=new NewPageService3("/static/action/Water?action=getrank2&type=" + type, formParams, Rank2.class);


        // The selections are made before the listeners are attached; for 2023 and month 12 the
        // positions are 7 and 11.
        spinnermonth.setSelection(month-1,true);
        spinneryear.setSelection(year-2016,true);
        spinneryear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // Each selection change reloads using both spinners' current values.
            getData() ;//数据加载
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    });
        spinnermonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            getData() ;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    });
    }

    /**
     * Copies both selections into formParams, builds a new page service from the updated map, and
     * then calls onRefresh.
     */
    private  void getData(){
        formParams.put("year",years[spinneryear.getSelectedItemPosition()].replace("年",""));
        formParams.put("month",months[spinnermonth.getSelectedItemPosition()].replace("月",""));

        KLog.d("formParams", formParams);
        page=new NewPageService3("/static/action/Water?action=getrank2&type=" + type, formParams, Rank2.class);
        onRefresh();
    }
    @Override
    public void initAdapter() {
        mQuickAdapter = new Rank2Adapter(getContext());


        // Assigned to the inherited b加载页面 field; errors print a stack trace and show a toast, and
        // a null response or result list leaves the list unchanged.
        b加载页面 = new Observer<Rank2>() {

            @Override
            public void onCompleted() {
            }


            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.with(getContext()).show("请稍后");


            }

            @Override
            public void onNext(Rank2 rank2) {


                if (rank2 == null || rank2.getResult() == null) {
                } else {
                    rload(rank2.getResult());
                }
            }
        };
    }

    @Override
    public void onLoadMoreRequested() {
        // This list is not paged: a load-more request only stops the refresh indicator.
        mSwipeRefreshLayout.setRefreshing(false);
    }


}
