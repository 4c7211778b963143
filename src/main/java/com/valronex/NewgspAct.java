/*
 * Adds a notice-board record: the user types a name and a place description, picks one photo, and
 * submits it together with the device's last known position. onCreate binds the views, sets up the
 * photo grid and picker button, and starts a location service whose listener keeps the latest
 * usable fix in lastLocation. Submitting is a two-step chain. The photo is first sent as a
 * multipart upload whose JSON reply is parsed into Upload entries. If the first entry has a
 * non-zero id, the position and both text fields are checked, and an Uploadgsp is built and passed
 * to postData, which closes the activity once the JSON post returns a non-null reply.
 */
package com.valronex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.service.LocationService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.valronex.adapter.FileAdapter;
import com.valronex.model.SelectFile;
import com.valronex.model.Upload;
import com.valronex.model.Uploadgsp;
import com.valronex.model.UploadgspBack;
import com.evlenia.App;
import com.evlenia.activity.base.BaseAct;
import com.evlenia.R;
import com.evlenia.base.utils.Storage;
import com.evlenia.base.utils.ToastUtil;
import com.evlenia.model.base.User;
import com.evlenia.photo.PickerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public  class NewgspAct extends BaseAct {


    @Bind(R.id.base_field_rname)
    EditText baseFieldRname;
    @Bind(R.id.base_field_description)
    EditText baseFieldDescription;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.button_no_camera)
    ImageView buttonNoCamera;
    @Bind(R.id.base_submit_btn)
    Button baseSubmitBtn;
    Set<String> ids = new HashSet<>();
    Set<String> names = new HashSet<>();
    FileAdapter photoAdapter;
    private String lat;
    private String lng;
    private String didian;
    /**
     * Read from the "processid" intent extra in onCreate and sent as the record's project id; null
     * when the extra is absent.
     */
    String processid;
    private LocationService locService;
    /**
     * Stays null until the listener receives a GPS, network or offline fix; the submit chain
     * refuses to build a record while it is null.
     */
    BDLocation lastLocation=null;


    /**
     * Passed as the text parts of the photo upload; nothing in this class puts entries into it.
     */
    final Map<String, String> params = new ArrayMap<>();
    /**
     * This is the same list object the adapter displays, so it is changed in place with clear and
     * addAll and then the adapter is notified; assigning a new list would leave the grid showing
     * stale data.
     */
    ArrayList<String> photoPaths = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the annotated ids up
        // in the content view.
        setContentView(R.layout.act_new_gsp);
        ButterKnife.bind(this);
        initToolbar("河道公示牌添加");

        processid=getIntent().getStringExtra("processid");
        initview();
        // Runs after bind because it uses recyclerView and buttonNoCamera.
        selectPhoto();

        // -----------location config ------------

        locService = App.getInstance().locationService;
        LocationClientOption mOption = locService.getDefaultLocationClientOption();
        locService.setLocationOption(mOption);
        // The listener is registered before start so it receives fixes from the first one onward;
        // onDestroy undoes both steps.
        locService.registerListener(listener);

        locService.start();



    }


    private void initview() {


    }

    private void selectPhoto() {
        // Three columns, laid out top to bottom.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets the same "1111" tag that the picker intent carries as formid.
        photoAdapter = new FileAdapter(this, photoPaths, "1111", true);
        recyclerView.setAdapter(photoAdapter);

        buttonNoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PickerActivity.class);
                // MAX_COUNT 1 limits the picker to one photo; its result comes back to
                // onActivityResult with request code 1.
                intent.putExtra("MAX_COUNT", 1);
                intent.putExtra("SHOW_CAMERA", true);
                intent.putExtra("formid", "1111");
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other result code leaves the current selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    ArrayList<String> paths = null;
                    if (data != null) {
                        paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    // A new selection replaces the old one rather than adding to it.
                    photoPaths.clear();
                    if (paths != null) {
                        photoPaths.addAll(paths);
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                // Handled the same way as code 1, but the result is also logged; the picker button
                // here only starts code 1.
                case 2: {
                    ArrayList<String> paths = null;
                    if (data != null) {
                        paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    photoPaths.clear();
                    if (paths != null) {
                        photoPaths.addAll(paths);
                        photoAdapter.notifyDataSetChanged();
                    }
                    KLog.d(photoPaths);

                    break;
                }
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses the registerListener and start calls made in onCreate.
        locService.unregisterListener(listener);
        locService.stop();
    }


    @OnClick(R.id.base_submit_btn)
    public void onViewClicked() {


        // The dialog cannot be cancelled, so it blocks further taps until onCompleted or onError
        // dismisses it.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(this)
                .content("提交中...")
                .progress(true, 0)
                .cancelable(false)
                .show();
        List<SelectFile> files = new ArrayList<>();
        // A single SelectFile under "file_name" carries every picked path, so at most one file
        // part is sent.
        SelectFile file = new SelectFile(getBaseContext(), "file_name",false);

        file.addFiles(photoPaths);
        files.add(file);

        User user = Storage.getUserInfo();
        // The query carries the stored user's adcode and joinid; moduleid is fixed at 1206.
        String url = String.format("http://tzhz.example//ZhswRiver/tzzs/file/upload?adcd=%s&moduleid=1206&userid=%s", user.getAdcode(), user.getJoinid());

        ApiService.createWithRxString().post(url, ApiService.getRequestBody(params, files))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, List<Upload>>() {
                    @Override
                    public List<Upload> call(String s) {

                        List<Upload> data = null;
                        try {
                            Gson gson = new Gson();

                            // Gson returns null for an empty body instead of throwing, which is
                            // why onNext checks uploads for null.
                            data=gson.fromJson(s, new TypeToken<List<Upload>>() {
                            }.getType());

                        } catch (Exception e) {
                            throw new RuntimeException(e); // an answer that is no upload list fails the submission
                        }
                        return data;
                    }
                })
                .subscribe(new Observer<List<Upload>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the dialog closes as soon as postData has
                        // been started; it does not wait for the second request.
                        KLog.d(System.currentTimeMillis() + " 提交成功 ");
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                    }


                    @Override
                    public void onNext(List<Upload> uploads) {

                        Uploadgsp gsp=new Uploadgsp();

                        // Only the first entry is used, and an id of 0 counts as failure. For
                        // example, a reply of [{"id":0}] falls to the else branch and shows the
                        // locating toast.
                        if (uploads!=null&&!uploads.isEmpty()&&uploads.get(0).getId()!=0){
                            gsp.setId(uploads.get(0).getId());
                            gsp.setAid(uploads.get(0).getAid());

                            gsp.setIsdel(0);
                            gsp.setAreacode(Storage.getUserInfo().getAdcode());

                            // Without a fix nothing is posted. A later tap has to send the photo
                            // again, because the chain always starts with the upload.
                            if (lastLocation==null){
                                ToastUtil.with(getBaseContext()).show("定位中请稍后");
                            }else{
                                // Coordinates are stored as strings by concatenation, so a
                                // latitude of 30.5 becomes "30.5".
                                gsp.setLatitude(""+lastLocation.getLatitude());
                                gsp.setLongitude(""+lastLocation.getLongitude());
                                // jsoup's isBlank is true for empty or whitespace-only text. The
                                // name is checked before the description, so only the first
                                // missing field gets a toast.
                                if (StringUtil.isBlank(baseFieldRname.getText().toString())){
                                    ToastUtil.with(getBaseContext()).show("请填写公示牌名字");
                                }else if (StringUtil.isBlank(baseFieldDescription.getText().toString())){
                                    ToastUtil.with(getBaseContext()).show("请填写公示牌地点描述");
                                }else {
                                    // The location property holds the typed place description,
                                    // while the coordinates go into latitude and longitude.
                                    gsp.setLocation(baseFieldDescription.getText().toString());
                                    gsp.setName(baseFieldRname.getText().toString());

                                    gsp.setProjectid(processid);

                                    KLog.d(gsp);
                                    postData(gsp);
                                }

                            }
                        }else {
                            ToastUtil.with(getBaseContext()).show("定位中请稍后");

                        }


                    }
                });



    }

    /**
     * Sends the finished record as JSON, with callbacks on a new thread. A non-null reply closes
     * the activity, and an error only logs it and shows a toast, leaving the form open for another
     * try.
     */
    public void postData(Uploadgsp gsp){
       ApiService.createWithRxAndJson().uploadgsp(gsp)
               .subscribeOn(Schedulers.io())
               .observeOn(Schedulers.newThread())
               .subscribe(new Subscriber<UploadgspBack>() {
                   @Override
                   public void onCompleted() {
                       KLog.d(System.currentTimeMillis() + " 提交成功 ");
                   }
                   @Override
                   public void onError(Throwable e) {
                       KLog.d(System.currentTimeMillis() + " 提交失败 ");
                       e.printStackTrace();

                       ToastUtil.with(getBaseContext()).show("提交失败请稍后");

                   }

                   @Override
                   public void onNext(UploadgspBack uploadgspBack) {
                       // A null reply keeps the activity open, with no message to the user.
                       if (uploadgspBack!=null){
                           finish();
                       }
                       KLog.d(uploadgspBack);
                   }
               });
    }


    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes of any other type are ignored, so lastLocation keeps the last good fix instead
            // of being overwritten by a failed one.
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                lastLocation = location;

            }
        }
    };
}
