/*
 * Hosts the app's home screen, a two-column grid of four tools, an image banner and a side drawer
 * of settings rows. Tapping a tile passes its label string to op, which may first show an ad and
 * then chains picker, editor or permission-notice dialogs whose callbacks end in saveop or in
 * starting another activity with two image paths. saveop writes the result in the background,
 * either to the system gallery or into app storage plus a data record, depending on a stored
 * "issaveb" flag. A switch on the screen sets that flag, and onResume reloads it. init must run
 * from onCreate before onResume, because onResume reads views that init_data looks up.
 */
package com.selvobex.nineblind_diagram;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.chu.mylibrary.tools.FileUtils;
import com.chu.mylibrary.tools.Pop_tools;
import com.selvobex.nineblind_diagram.AD.ADSDK;
import com.selvobex.nineblind_diagram.CustomView.YBannerView;
import com.selvobex.nineblind_diagram.CustomView.indicator.CircleIndicator;
import com.selvobex.nineblind_diagram.Enity.Boxdata;
import com.selvobex.nineblind_diagram.Enity.Custom_Enums;
import com.selvobex.nineblind_diagram.Handle.HandleData;
import com.selvobex.nineblind_diagram.Handle.HandleFunction01;
import com.selvobex.nineblind_diagram.Page.Box;
import com.selvobex.nineblind_diagram.Page.GalleryPersonal;
import com.selvobex.nineblind_diagram.Page.Set_Page.Set_main;
import com.selvobex.nineblind_diagram.Page.TextBox;
import com.selvobex.nineblind_diagram.Tools.ChuAdapter02;
import com.selvobex.nineblind_diagram.Utils.BaseActivity;
import com.selvobex.nineblind_diagram.Utils.RandomUtil;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yymagicdrawlibrary.SDK.YYMagicDrawSDK;
import com.youyi.yymarkviewlibrary.SDK.YYMarkViewSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class MainActivity extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {
    private TitleBarView mMainTitlebar;
    /**
     * Longest gap in milliseconds between two back presses that still counts as a request to leave
     * the screen.
     */
    private final static int EXIT_TIMEOUT = 2000;
    /**
     * Home grid entries; each entry's title string doubles as the key op switches on, so titles
     * here must match op's case labels exactly.
     */
    private List<Chu_Recyle01> mlist;
    private RecyclerView mMaincustom;
    private YBannerView mMainCarousel1;
    private RecyclerView mSetItems;
    private Button mSetB1;
    private DrawerLayout mTextDrawerLayout;
    private ImageView mReward;
    private MySwitchView mSaveb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views are looked up and listeners attached before the cleanup task is queued, so the
        // screen is ready whether or not the deletion has finished.
        init();
        // Clear leftover temporary files in the background
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removes the "temp" folder under the app's private files directory; failures
                    // are only printed, so a missing folder or an I/O error never stops startup.
                    FileUtils.delete_File(new File(getFilesDir() + "/temp").getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * init_set runs first, then init_data; the title-bar listener must be attached last, because
     * mMainTitlebar is only assigned inside init_data.
     */
    public void init() {
        init_set();
        init_data();
        mMainTitlebar.setOnItemClickListener(this);
    }

    private void init_data() {
        mTextDrawerLayout = findViewById(R.id.text_drawer_layout);
        mMainTitlebar = findViewById(R.id.main_titlebar);
        mMaincustom = findViewById(R.id.maincustom);
        mMainCarousel1 = findViewById(R.id.main_carousel1);
        // Two columns, so the four tiles form a 2×2 grid.
        mMaincustom.setLayoutManager(new GridLayoutManager(this, 2));
        mMaincustom.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.transparent), HandleData.dp(7), HandleData.dp(12), 99));
        mlist = new ArrayList<>();
        mlist.add(new Chu_Recyle01(R.drawable.box1, "色卡盲盒", "首页"));
        mlist.add(new Chu_Recyle01(R.drawable.box4, "文字盲盒", "首页"));
        mlist.add(new Chu_Recyle01(R.drawable.box2, "对称画", "首页"));
        mlist.add(new Chu_Recyle01(R.drawable.box3, "标注图片", "首页"));
        // The grid adapter receives the same list object that the click handler later indexes by
        // position, so positions stay aligned with mlist.
        ChuAdapter02 mAdapter = new ChuAdapter02(this, R.drawable.bianhua02, mlist);
        mMaincustom.setAdapter(mAdapter);
        mAdapter.setOnclick(new ChuAdapter02.onclick() {
            @Override
            public void click(int position, View view) {
                // Occasionally show an ad once enough uses have accumulated
                if (HandleData.count("vip001") > RandomUtil.getRandomNum(3, 18)) {
                    ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean jump) {
                            ToastUtil.info("感谢支持！");
                            op(mlist.get(position).getT1(), view);
                            NineBlindApplication.getInstance().setIntegerData("vip001", 0);
                        }
                    });
                } else {
                    op(mlist.get(position).getT1(), view);
                }
            }
        });

        mReward = findViewById(R.id.reward);
        mReward.setOnClickListener(view -> {
            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean jump) {
                    ToastUtil.info("感谢支持！");
                    NineBlindApplication.getInstance().setIntegerData("vip003", 0);
                }
            });
        });
        mMainCarousel1.setIndicator(new CircleIndicator(this));
        List<Object> mDatas1 = new ArrayList<>();
        // Both banner images are decoded to Bitmaps at once, so they are kept in memory for as
        // long as the banner holds them.
        mDatas1.add(BitmapFactory.decodeResource(getResources(), R.drawable.p1));
        mDatas1.add(BitmapFactory.decodeResource(getResources(), R.drawable.p2));
        mMainCarousel1.setBannerData(mDatas1);

        mSaveb = findViewById(R.id.saveb);
        mSaveb.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            // The switch state is stored at once under "issaveb", the flag saveop reads to pick a
            // destination; onResume puts the stored value back on the switch.
            @Override
            public void onChecked(boolean check) {
                NineBlindApplication.getInstance().setBooleanData("issaveb", check);
            }

            @Override
            public void onItemClick(View v) {

            }
        });

    }

    /**
     * Dispatches on a grid tile's title string; a title with no matching case does nothing. The
     * view is needed only by the annotate case, which anchors its popup menu to it.
     */
    private void op(String type, View v) {
        switch (type) {
            case "对称画":
                // The symmetric-drawing editor returns a bitmap, which is saved only when success
                // is true.
                YYMagicDrawSDK.getInstance().startDraw(this, new YYMagicDrawSDK.OnDrawListener() {
                    @Override
                    public void result(boolean success, Bitmap newbitmap) {
                        if (success) {
                            saveop(newbitmap);
                        }
                    }
                });
                break;
            case "文字盲盒":
                // Both blind-box cases show an explanatory dialog when read-storage permission is
                // missing; confirming continues to the two-image picker, cancelling does nothing.
                // With permission already granted, the picker opens at once.
                if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    YYSDK.getInstance().showSure(this, "温馨提示", "为了正常使用选择图片的功能，我们需要获取存储权限。", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            chooseimgop(TextBox.class);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    chooseimgop(TextBox.class);
                }
                break;
            case "标注图片":
                // The popup's three titles are matched again by string in the switch below, so
                // renaming a menu entry means changing both places.
                Pop_tools.showPopupMenu(this, v, new String[]{"选择图片", "纯色页面", "空白页面"}, 2, new Pop_tools.Onpoptener() {
                    @Override
                    public void result(boolean show, MenuItem menu) {
                        switch (menu.getTitle().toString()) {
                            case "选择图片":
                                if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    YYSDK.getInstance().showSure(MainActivity.this, "温馨提示", "为了正常使用选择图片的功能，我们需要获取存储权限。", "取消", "确定", true, true, new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            markop();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                } else {
                                    markop();
                                }
                                break;
                            case "纯色页面":
                                // The color picker starts on white; the chosen color becomes a
                                // solid bitmap at the app-wide width and height, which is then
                                // opened for annotation.
                                YYColorPickerSDK.getInstance().choseColor(MainActivity.this, Color.WHITE, true, new YYColorPickerSDK.OnColorListener() {
                                    @Override
                                    public void result(int color, String hexcolor) {
                                        YYMarkViewSDK.getInstance().startMarkByBitmap(MainActivity.this, HandleData.colorToBitmap(color, NineBlindApplication.mWidth, NineBlindApplication.mHeight), new YYMarkViewSDK.OnMarkListener() {
                                            @Override
                                            public void result(boolean success, Bitmap newbitmap) {
                                                if (success) {
                                                    saveop(newbitmap);
                                                }
                                            }
                                        });
                                    }
                                });
                                break;
                            case "空白页面":
                                // Starts annotation on an empty canvas of the same app-wide width
                                // and height as the solid-color option.
                                YYMarkViewSDK.getInstance().startMarkByEmpty(MainActivity.this, NineBlindApplication.mWidth, NineBlindApplication.mHeight, new YYMarkViewSDK.OnMarkListener() {
                                    @Override
                                    public void result(boolean success, Bitmap newbitmap) {
                                        if (success) {
                                            saveop(newbitmap);
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });

                break;
            case "色卡盲盒":
                if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    YYSDK.getInstance().showSure(this, "温馨提示", "为了正常使用选择图片的功能，我们需要获取存储权限。", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            chooseimgop(Box.class);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    chooseimgop(Box.class);
                }
                break;
        }
    }

    /**
     * Picks one image, decodes the first returned path straight to a full-size Bitmap, opens it in
     * the annotation editor and saves the edited result.
     */
    private void markop() {
        YYImgSDK.getInstance(this).chosePic(null, false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean success, String dir, List<ImageBean> list) {
                if (success) {
                    YYMarkViewSDK.getInstance().startMarkByBitmap(MainActivity.this, BitmapFactory.decodeFile(list.get(0).getImagePath()), new YYMarkViewSDK.OnMarkListener() {
                        @Override
                        public void result(boolean success, Bitmap newbitmap) {
                            if (success) {
                                saveop(newbitmap);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the picker for up to two images and starts the given activity only when exactly two
     * are returned, passing their file paths as the "imgdatas" string-list extra. For example,
     * picking one image shows a warning and starts nothing.
     */
    private <T> void chooseimgop(Class<T> tClass) {
        YYImgSDK.getInstance(MainActivity.this).chosePic(null, false, 2, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean success, String dir, List<ImageBean> list) {
                if (success) {
                    if (list.size() == 2) {
                        List<String> paths = list.stream().map(x -> x.getImagePath()).collect(Collectors.toList());
                        Intent boxmain = new Intent(MainActivity.this, tClass);
                        boxmain.putExtra("imgdatas", (ArrayList<String>) paths);
                        startActivity(boxmain);
                    } else {
                        ToastUtil.warning("请选择两张图片！");
                    }
                }
            }
        });
    }

    /**
     * Entry point for every editor result. A null bitmap only shows a warning; otherwise a
     * progress overlay covers the screen until the background save reports back.
     */
    public void saveop(Bitmap newbitmap) {
        if (newbitmap == null) {
            ToastUtil.warning("图片是空的！");
            return;
        }
        // The overlay is dismissed only in the delayed callback below, so every path through the
        // background task must end in that callback.
        SVProgressHUD.showWithStatus(this, "正在保存...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Either save to the system gallery or into the app's own storage
                if (NineBlindApplication.getInstance().getBooleanData("issaveb")) {
                    NineBlindApplication.getInstance().noticSystem(newbitmap);
                } else {
                    Boxdata data = new Boxdata();
                    data.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                    data.setPath(NineBlindApplication.getInstance().saveBitmpToAPPFile(newbitmap, "boximgs", System.currentTimeMillis() + ""));
                    NineBlindApplication.getInstance().insertData(data);
                }
                // The toast and overlay are UI work, so they are posted back to the main thread; a
                // Handler created there posts to the main looper.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.success("保存成功！");
                                SVProgressHUD.dismiss();
                            }
                        }, 299);
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The drawer's exit button is the only view registered with this click listener.
            case R.id.set_b1:
                NineBlindApplication.getInstance().exit();
                break;
        }
    }

    /**
     * Builds the drawer's settings list from Set_Enity's values in declaration order; that order
     * fixes which action each position 0–6 triggers below.
     */
    private void init_set() {
        mSetItems = findViewById(R.id.set_items);
        mSetB1 = findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        mSetItems.setLayoutManager(new GridLayoutManager(NineBlindApplication.getContext(), 1));
        // The item divider uses the view SDK's main color, unlike the transparent spacing on the
        // home grid.
        mSetItems.addItemDecoration(new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), HandleData.dp(8), HandleData.dp(8), 99));
        List<Chu_Recyle01> setlist = Arrays.asList(Custom_Enums.Set_Enity.values()).stream().map(x -> new Chu_Recyle01(x.getImgs(), com.chu.mylibrary.R.drawable.set_go, x.getT1(), "")).collect(Collectors.toList());
        Chu_Recyle_Adapter01 setmAdapter = new Chu_Recyle_Adapter01(NineBlindApplication.getContext(), setlist, true, R.drawable.bianhua01);
        setmAdapter.set_linsize(45);
        mSetItems.setAdapter(setmAdapter);
        setmAdapter.textcolor(Color.parseColor(getString(R.color.white)), Color.parseColor(getString(R.color.white)));
        // Tapping a row's icon and tapping the row itself run the same position-to-action mapping,
        // so any change to one switch must be copied to the other.
        setmAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner02() {
            @Override
            public void click(int pos, View view) {
                switch (pos) {
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        // Both policy pages are built from ADSDK.HOST and ADSDK.appFlag plus a
                        // fixed file name.
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                }
            }
        });
        setmAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                }
            }

            @Override
            public void longclick() {
                // A long press sets the adapter's data back to the original list built above.
                setmAdapter.setData(setlist, false, false);
            }

            @Override
            public void checkclick(boolean ischeck, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reward button is hidden when ADSDK.mIsGDT is true or when the checked version string
        // starts with "HW", and shown otherwise.
        if (ADSDK.mIsGDT) {
            mReward.setVisibility(View.GONE);
        } else {
            if (ADSDK.nowCheckVersion.startsWith("HW")) {
                mReward.setVisibility(View.GONE);
            } else {
                mReward.setVisibility(View.VISIBLE);
            }
        }
        mSaveb.setChecked(NineBlindApplication.getInstance().getBooleanData("issaveb"));
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always only shows the hint.
     */
    private long backPressedTime;

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms sets the time and shows the hint. A press at 11,500 ms is
        // 1,500 ms later, within 2,000 ms, so the screen closes. A press at 12,500 ms instead
        // would be 2,500 ms later and would show the hint again.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            ToastUtil.info("再按一次退出应用");
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onBackClick(View v) {
        // The title bar's back control opens the side drawer from the start edge instead of
        // leaving the screen.
        mTextDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onMenuClick(View v) {
        // The title bar's menu control opens the personal gallery screen.
        HandleFunction01.Jump_Common(this, GalleryPersonal.class);
    }
}
