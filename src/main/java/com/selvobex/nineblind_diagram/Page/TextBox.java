/*
 * Shows a single column of pictures with a text image in the middle, lets the user change each
 * entry, and shares or saves the whole column as one image. Image paths arrive in the intent extra
 * "imgdatas" and are decoded into the bitmap list datas, with a random solid-colour bitmap
 * inserted at index 1 as the text slot. The click handler, the add button and rechoose all edit
 * this one list and then refresh mAdapter from it. Share and save both render the RecyclerView
 * into one bitmap before writing it out.
 */
package com.selvobex.nineblind_diagram.Page;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.MyImgView;
import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.chu.wa.TextImgSDK;
import com.selvobex.nineblind_diagram.Enity.Boxdata;
import com.selvobex.nineblind_diagram.Handle.HandleData;
import com.selvobex.nineblind_diagram.Handle.HandleFunction01;
import com.selvobex.nineblind_diagram.NineBlindApplication;
import com.selvobex.nineblind_diagram.R;
import com.selvobex.nineblind_diagram.Tools.ChuIMG2;
import com.selvobex.nineblind_diagram.Utils.BaseActivity;
import com.selvobex.nineblind_diagram.Utils.LayoutDialogUtil;
import com.selvobex.nineblind_diagram.Utils.RandomUtil;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class TextBox extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {
    private TitleBarView mTboxTitlebar;
    private RecyclerView mTboxDatas;
    /**
     * Raw file paths from the intent; null when the extra is absent.
     */
    private List<String> data;
    /**
     * Bitmaps shown by the adapter. Stays null when no paths arrived, which is why the add button
     * and rechoose check it before doing anything.
     */
    private List<Bitmap> datas;
    private ChuIMG2 mAdapter;
    private Button mTboxRebuild, mTboxShare,mTboxAdd;
    /**
     * Seven candidate colours for the initial text slot, indexed 0 to 6.
     */
    private int[] colors =
            {
                    Color.parseColor("#D49DEE"),
                    Color.parseColor("#47247E"),
                    Color.parseColor("#AA4229"),
                    Color.parseColor("#F79568"),
                    Color.parseColor("#013811"),
                    Color.parseColor("#92BBB3"),
                    Color.parseColor("#72D1ED"),
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_box);
        init_data();
    }

    private void init_data() {
        mTboxTitlebar = findViewById(R.id.tbox_titlebar);
        mTboxDatas = findViewById(R.id.tbox_datas);

        mTboxRebuild = findViewById(R.id.tbox_rebuild);
        mTboxShare = findViewById(R.id.tbox_share);
        mTboxAdd = findViewById(R.id.tbox_add);

        mTboxRebuild.setOnClickListener(this);
        mTboxShare.setOnClickListener(this);
        mTboxAdd.setOnClickListener(this);

        mTboxTitlebar.setOnItemClickListener(this);
        data = getIntent().getStringArrayListExtra("imgdatas");
        // In this branch datas is never built, so the buttons that need it return early until the
        // page closes.
        if (data == null) {
            ToastUtil.warning("数据为空");
            //三秒后关闭页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 3000);
        } else {
            // decodeFile returns null for a path it cannot decode, so an unreadable file becomes a
            // null entry in the list.
            datas = data.stream().map(s -> BitmapFactory.decodeFile(s)).collect(Collectors.toList());
            // A span count of 1 stacks the pictures vertically in one column.
            mTboxDatas.setLayoutManager(new GridLayoutManager(this, 1));
            mTboxDatas.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.bg), HandleData.dp(0), HandleData.dp(0), 99));
            mAdapter = new ChuIMG2(this, datas);
            //设置中间图片
            datas.add(1, HandleData.colorToBitmap(colors[RandomUtil.getRandomNum(0, 6)], NineBlindApplication.mWidth, NineBlindApplication.mWidth));
            mTboxDatas.setAdapter(mAdapter);
            //设置图片点击事件
            mAdapter.setOnClick(new ChuIMG2.onClick() {
                @Override
                public void click(int position) {
                    // Integer division picks the middle entry: 3 items give 1, 5 items give 2.
                    if (position == datas.size()/2){
                        textpicop(position);
                    }else {
                            // Exactly one image is requested; only the tapped position is replaced
                            // and refreshed.
                            YYImgSDK.getInstance(TextBox.this).chosePic(null, false, 1, new YYImgSDK.OnPicListener() {
                                @Override
                                public void result(boolean isSuccess, String message, List<ImageBean> list) {
                                    if (isSuccess) {
                                        datas.set(position, BitmapFactory.decodeFile(list.get(0).getImagePath()));
                                        mAdapter.setData(datas, position);
                                    }
                                }
                            });
                    }

                }
            });
        }
    }
    /**
     * Opens the text dialog for one slot. The text and background colours start as black and
     * #94adcf and can be changed through colour pickers; confirming renders the text into a bitmap
     * that replaces datas at position.
     */
    protected void textpicop(int position) {
        Dialog dialog = LayoutDialogUtil.createDialog(this, R.layout.tdialog);
        EditText mTE1 = dialog.findViewById(R.id.t_e1);
        MyImgView mTTextcolor = dialog.findViewById(R.id.t_textcolor);
        MyImgView mTBaccolor = dialog.findViewById(R.id.t_baccolor);
        Button cancel = dialog.findViewById(R.id.t_cancel);
        Button sure = dialog.findViewById(R.id.t_sure);
        mTBaccolor.setmImgImg(new ColorDrawable(Color.parseColor("#94adcf")));
        // Single-element arrays let the anonymous listeners below change the chosen colours while
        // the captured variables stay effectively final.
        int[] textcolor={Color.BLACK};
        int[] baccolor={Color.parseColor("#94adcf")};
        mTTextcolor.setOnItemClickeListener(new MyImgView.onItemClickListener() {
            @Override
            public void result(View view) {
                // The picker always opens on white, not on the colour currently chosen.
                YYColorPickerSDK.getInstance().choseColor(TextBox.this, Color.WHITE, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String hexcolor) {
                        textcolor[0] = color;
                        mTTextcolor.setmImgImg(new ColorDrawable(color));
                    }
                });
            }
        });
        mTBaccolor.setOnItemClickeListener(new MyImgView.onItemClickListener() {
            @Override
            public void result(View view) {
                YYColorPickerSDK.getInstance().choseColor(TextBox.this, Color.WHITE, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String hexcolor) {
                        baccolor[0] = color;
                        mTBaccolor.setmImgImg(new ColorDrawable(color));
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text leaves the dialog open and only turns the hint red as a prompt.
                if (mTE1.getText().toString().isEmpty()) {
                    mTE1.setHintTextColor(Color.RED);
                } else {
                    // The text image is as wide as the screen width value and a fifth as tall,
                    // e.g. 1080 gives 1080 by 216. The slot is replaced and the dialog closed only
                    // inside the result callback.
                    TextImgSDK.createTextImg(
                            mTE1.getText().toString(),
                            NineBlindApplication.mWidth,
                            NineBlindApplication.mWidth/5,
                            textcolor[0],
                            baccolor[0],
                            new TextImgSDK.onResultListener() {
                                @Override
                                public void onResult(Bitmap bitmap) {
                                    datas.set(position, bitmap);
                                    mAdapter.setData(datas,position);
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
        // Any touch turns the hint back to gray; returning false lets the EditText still handle
        // the touch as usual.
        mTE1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTE1.setHintTextColor(Color.GRAY);
                return false;
            }
        });

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tbox_add:
                if (datas == null) break;
                // Exactly two images are needed so one can be prepended and one appended, keeping
                // the text slot in the middle: 3 items with the text at 1 become 5 with the text
                // at 2, which is 5/2.
                YYImgSDK.getInstance(this).chosePic(null, false, 2, new YYImgSDK.OnPicListener() {
                            @Override
                            public void result(boolean isSuccess, String message, List<ImageBean> list) {
                                if (isSuccess) {
                                    if (list.size() == 2) {
                                        datas.add(0, BitmapFactory.decodeFile(list.get(0).getImagePath()));
                                        datas.add(BitmapFactory.decodeFile(list.get(1).getImagePath()));
                                        mAdapter.setData(datas);
                                    } else {
                                        ToastUtil.warning("没有选够两张图片哦！");

                                    }
                                } else {
                                    ToastUtil.warning("没有选够图片哦！");

                                }
                            }
                        }
                );
                break;
            case R.id.tbox_rebuild:
                rechoose();
                break;
            case R.id.tbox_share:
                SVProgressHUD.showWithStatus(TextBox.this, "正在加载...");
                // The column is rendered and written to a file named by the current milliseconds
                // on the UI thread, before the delayed share uses that path.
                String temp = NineBlindApplication.getInstance().saveBitmpToAPPFile(HandleFunction01.loadBitmapFromView(mTboxDatas),"temp",System.currentTimeMillis()+"");
                // The share and the HUD dismissal wait for a random delay drawn between 100 and
                // 300 milliseconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NineBlindApplication.getInstance().Share_img(TextBox.this,temp);
                        SVProgressHUD.dismiss();
                    }
                }, RandomUtil.getRandomNum(100,300));
                break;
        }
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }


    @Override
    public void onMenuClick(View v) {
        // The title bar's menu item saves the rendered column.
        save();
    }

    /**
     * Replaces every picture except the text slot in one pick. The picker is asked for
     * datas.size()-1 images; only a result of exactly that size is applied, and the decoding runs
     * on a background thread before the adapter is refreshed on the UI thread.
     */
    private void rechoose() {
        //再选择
        if (datas == null) return;
        YYImgSDK.getInstance(this).chosePic(null,
                false,
                datas.size()-1,
                new YYImgSDK.OnPicListener() {
                    @Override
                    public void result(boolean isSuccess, String message, List<ImageBean> list) {
                        if (isSuccess) {
                            // A result of any other size changes nothing and only shows a warning.
                            if ((datas.size()-1) == list.size()) {
                                SVProgressHUD.showWithStatus(TextBox.this, "正在加载...");
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example with 5 items and 4 picked: list.size()/2 is 2,
                                        // so picks 0 and 1 go to indexes 0 and 1, and picks 2 and
                                        // 3 go to 3 and 4, leaving index 2 untouched.
                                        for (int i = 0; i < list.size(); i++) {
                                            // 从中间位置起跳过文字图片
                                            if (i >= (list.size()/2)){
                                                datas.set(i+1, BitmapFactory.decodeFile(list.get(i).getImagePath()));
                                            }else {
                                                datas.set(i, BitmapFactory.decodeFile(list.get(i).getImagePath()));
                                            }

                                        }
                                        // The adapter and the HUD are view objects, so they are
                                        // updated back on the UI thread after the loop.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SVProgressHUD.dismiss();
                                                mAdapter.setData(datas);
                                            }
                                        });

                                    }
                                });

                            } else {
                                ToastUtil.warning("没有选够两张图片哦！");

                            }
                        } else {
                            ToastUtil.warning("没有选够图片哦！");

                        }
                    }
                }
        );

    }


    /**
     * Renders the column and stores it on a background thread. If the "issaveb" flag is set, the
     * bitmap goes to noticSystem; otherwise it is written under "boximgs" and recorded as a
     * Boxdata row.
     */
    private void save() {
        SVProgressHUD.showWithStatus(TextBox.this, "正在保存...");
        // The bitmap is taken from the view on the calling thread, before the background task
        // starts, so the task only handles the finished bitmap.
        Bitmap bitmap = HandleFunction01.loadBitmapFromView(mTboxDatas);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (NineBlindApplication.getInstance().getBooleanData("issaveb")){
                    NineBlindApplication.getInstance().noticSystem(bitmap);
                }else {
                    // The record pairs the current time with the path of the file just written.
                    Boxdata boxdata = new Boxdata();
                    boxdata.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                    boxdata.setPath(NineBlindApplication.getInstance().saveBitmpToAPPFile(bitmap, "boximgs", System.currentTimeMillis() + ""));
                    NineBlindApplication.getInstance().insertData(boxdata);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success toast and the HUD dismissal wait for a random delay drawn
                        // between 100 and 200 milliseconds once storing is done.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.success("保存成功！");
                                SVProgressHUD.dismiss();
                            }
                        }, RandomUtil.getRandomNum(100,200));
                    }
                });

            }
        });
    }

}
