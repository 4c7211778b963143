/*
 * Screen that records a new outfall: a name, a location description, three coded choices, one
 * photo and the latest location fix. onCreate binds the views, sets up the photo grid and picker,
 * fills the spinners and starts the shared location service, whose listener keeps overwriting
 * lastLocation. Picker results replace photoPaths, the list the grid adapter shows. Submitting
 * first uploads the photos, then on a usable upload answer builds an Outfall2 from the form and
 * lastLocation and hands it to postData. postData closes the screen once the save returns a
 * response. onDestroy detaches the listener and stops the location service.
 */
package com.valronex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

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
import com.valronex.model.Outfall2;
import com.valronex.model.SelectFile;
import com.valronex.model.Upload;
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

public class NewgpwkAct extends BaseAct {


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

    private String didian;
    private String lat;
    private String lng;

    Set<String> ids = new HashSet<>();

    Set<String> names = new HashSet<>();

    /**
     * Written by the location listener and read when the upload answer arrives; it stays null
     * until the first accepted fix.
     */
    BDLocation lastLocation = null;

    FileAdapter photoAdapter;

    /**
     * Sent as the form part of the photo upload request, alongside the files.
     */
    final Map<String, String> params = new ArrayMap<>();

    private LocationService locService;


    /**
     * Shared with photoAdapter, which holds this same list, so any change here must be followed by
     * notifyDataSetChanged to show up in the grid.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    @Bind(R.id.pollution_type)
    Spinner pollutionType;

    String processid;

    @Bind(R.id.pollution_desc)
    EditText pollutionDesc;

    /**
     * Index order matters: the selected position plus one is sent as the code, so reordering these
     * entries changes the codes stored for existing choices.
     */
    String[] POLLUTION_TYPE = {"工业污染源", "生活污染源", "服务业污染源", "畜禽养殖场"};

    String[] OUT_MODE = {"连续", "间歇"};


    String[] INTO_MODE = {"明渠", "管道", "泵站", "涵闸", "潜设", "其他"};
    @Bind(R.id.out_mode)
    Spinner outMode;
    @Bind(R.id.into_mode)
    Spinner intoMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_pwk);
        // Binding must follow setContentView, since the views are looked up in the layout that was
        // just set.
        ButterKnife.bind(this);
        initToolbar("排污口添加");


        // May be null if the starting intent has no extra; it is sent unchanged as the river id.
        processid = getIntent().getStringExtra("processid");

        initview();

        // Needs the bound recyclerView and buttonNoCamera, so it must come after ButterKnife.bind.
        selectPhoto();


        //获取locationservice实例
        locService = App.getInstance().locationService;

        // The service is the app-wide instance, so the listener registered here must be removed in
        // onDestroy or it would keep a reference to this screen.
        LocationClientOption mOption = locService.getDefaultLocationClientOption();
        locService.setLocationOption(mOption);
        locService.registerListener(listener);
        locService.start();


        ArrayAdapter<String> type = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, POLLUTION_TYPE);
        type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pollutionType.setAdapter(type);


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, OUT_MODE);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        outMode.setAdapter(adapter);

        ArrayAdapter<String> into = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, INTO_MODE);
        into.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        intoMode.setAdapter(into);
    }


    /**
     * Only GPS, network and offline fix types replace lastLocation; any other result leaves the
     * previous fix in place.
     */
    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                lastLocation = location;
            }
        }
    };

    private void initview() {
    }

    private void selectPhoto() {
        // Three columns of photo tiles in a vertical staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)); //3列，纵向排列
        // The adapter is given photoPaths itself rather than a copy, which is why onActivityResult
        // mutates that list in place.
        photoAdapter = new FileAdapter(this, photoPaths, "1111", true);
        recyclerView.setAdapter(photoAdapter);
        buttonNoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PickerActivity.class);
                // The picker is opened for at most one photo, with the camera option on.
                intent.putExtra("MAX_COUNT",1);
                intent.putExtra("SHOW_CAMERA", true);
                intent.putExtra("formid", "1111");
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one this screen starts the picker with; the returned list replaces
        // whatever photos were held before.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
        }
        // Request code 2 is handled the same way and also logs the resulting paths.
        if (resultCode == RESULT_OK && requestCode == 2) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
            KLog.d(photoPaths);
        }
    }

    @Override
    protected void onDestroy() {
        // The location listener is detached before stopping the shared service, so no fix arrives
        // for a finished screen.
        super.onDestroy();
        //退出时销毁定位
        locService.unregisterListener(listener);
        locService.stop();
    }



    @OnClick(R.id.base_submit_btn)
    public void onViewClicked() {
        // With no photo chosen nothing is sent and no loading dialog is shown.
        if (photoPaths.isEmpty()) {
            ToastUtil.with(getBaseContext()).show("请选择照片");
            return;
        }


        // The dialog cannot be cancelled by the user; only the upload's onCompleted or onError
        // dismisses it.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(this).content("提交中...")
                .progress(true, 0).cancelable(false)
                .show();
        List<SelectFile> files = new ArrayList<SelectFile>();
        // Wraps the chosen paths as one file entry under the part name file_name for the multipart
        // body.
        SelectFile file = new SelectFile(this.getBaseContext(), "file_name", false);
        file.addFiles(photoPaths);
        files.add(file);
        User user = Storage.getUserInfo();
        // The user's area code and join id fill the two placeholders in the upload address.
        String url = String.format("http://api.example//ZhswRiver/tzzs/file/upload?adcd=%s&moduleid=1208&userid=%s", user.getAdcode(), user.getJoinid());
        ApiService.createWithRxString()
                .post(url, ApiService.getRequestBody(params, files))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, List<Upload>>() {
                    @Override
                    public List<Upload> call(String s) {
                        // Parses the raw answer as a JSON array of Upload; for example an answer
                        // holding one element with aid 57 yields a one-item list.
                        List<Upload> list = null;
                        try {
                            Gson gson = new Gson();
                            list = gson.fromJson(s, new TypeToken<List<Upload>>() {
                            }.getType());

                        } catch (Exception e) {
                            throw new RuntimeException(e); // an answer that is no upload list fails the submission
                        }
                        return list;
                    }
                })
                .subscribe(new Observer<List<Upload>>() {
                    @Override
                    public void onCompleted() {
                        KLog.d(System.currentTimeMillis() + " 提交成功 ");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure or a parse failure thrown from the map step both end
                        // here, so the dialog closes and a retry toast appears.
                        loadingDialog.dismiss();
                        ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                    }

                    @Override
                    public void onNext(List<Upload> uploads) {
                        // The record is only built from the first upload, and only when its id is
                        // non-zero; an empty list or id 0 shows the same waiting toast as a
                        // missing location.
                        Outfall2 outfall = new Outfall2();

                        if (uploads != null && !uploads.isEmpty() && uploads.get(0).getId() != 0) {
                            // The picture field gets the upload's aid as text, for example 57
                            // becomes "57".
                            outfall.setPicture(uploads.get(0).getAid() + "");

                            outfall.setAdcd(Storage.getUserInfo().getAdcode());


                            // Without an accepted fix the record is not sent; the photos are
                            // already uploaded at this point, so a later submit uploads them
                            // again.
                            if (lastLocation != null) {
                                outfall.setLatitude(lastLocation.getLatitude());
                                outfall.setLongitude(lastLocation.getLongitude());

                                // Name and description are checked only here, after the upload has
                                // succeeded, so a blank field stops the save but not the upload.
                                if (StringUtil.isBlank(baseFieldRname.getText().toString())) {
                                    ToastUtil.with(getBaseContext()).show("请填写公示牌名字");
                                    return;
                                }

                                if (StringUtil.isBlank(baseFieldDescription.getText().toString())) {
                                    ToastUtil.with(getBaseContext()).show("请填写公示牌地点描述");
                                    return;
                                }

                                outfall.setLocation(baseFieldDescription.getText().toString());
                                outfall.setName(baseFieldRname.getText().toString());

                                outfall.setRiver_id(processid);
                                // Spinner positions are zero-based and the stored codes start at
                                // one: picking 管道, position 1, sends into_mode 2.
                                outfall.setInto_mode(intoMode.getSelectedItemPosition() + 1);
                                outfall.setOut_mode(outMode.getSelectedItemPosition() + 1);
                                outfall.setPollution_type(pollutionType.getSelectedItemPosition() + 1);
                                outfall.setPollution_desc(pollutionDesc.getText().toString());

                                KLog.d(outfall);

                                // Runs on the I/O thread that delivered the upload answer;
                                // postData starts a second request rather than continuing this
                                // one.
                                postData(outfall);

                            } else {
                                ToastUtil.with(getBaseContext()).show("定位中请稍后");
                            }
                        } else {
                            ToastUtil.with(getBaseContext()).show("定位中请稍后");
                        }
                    }
                });

    }

    /**
     * Sends the outfall record to the save endpoint. Any non-null response is taken as success and
     * closes the screen; a null response or an error leaves the screen open with a toast so the
     * user can submit again.
     */
    public void postData(Outfall2 outfall) {
        ApiService.createWithRxAndJson().saveoutfall(outfall)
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
                        // Only the presence of a response is checked here; its contents are logged
                        // but not inspected.
                        if (uploadgspBack != null) {
                            finish();
                        } else {
                            ToastUtil.with(getBaseContext()).show("提交失败，请重试");
                        }
                        KLog.d(uploadgspBack);
                    }
                });
    }
}
