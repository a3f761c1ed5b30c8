/*
 * Builds the rows of a permission checklist and hands them to the adapter. init makes a single
 * pass. First it resets the shared resource manager's selections: all music is always selected,
 * and all images are selected only for non-VIP users. Then it reads each permission's grant state
 * from the application and fills one PermissionEntity per row. The media rows take their counts
 * and sizes from that same manager, so the selection reset must run before the rows are built.
 * setSelectPosition and updatePermission only forward to the adapter.
 */
package com.eldaren.fileexchange.viewmodel;

import android.Manifest;

import com.landerex.hdads.AdHdManage;
import com.landerex.lib.utils.StringUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.HdAppPermissionCheckActivityHdHd;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdPermissionCheckAdapterHd;
import com.eldaren.fileexchange.entity.PermissionEntity;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.callbacks.PermissionCheckHdViewModelCallBacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the permission checklist rows and loads them into mHdPermissionCheckAdapter. A type of 1
 * gives six per-category rows. Any other value gives one row per entry of hdWriteOrReadPermissions.
 */
public class HdFilePermissionCheckBaseViewModel extends BaseViewModel<PermissionCheckHdViewModelCallBacks> {

    /**
     * Chooses the layout. A value of 1 gives six fixed category rows with counts and sizes; any
     * other value gives one row per entry of the activity's permission array.
     */
    private int type;

    /**
     * Public so the owner can assign it. init, setSelectPosition and updatePermission all call it
     * with no null check, so it must be set before any of them runs.
     */
    public HdPermissionCheckAdapterHd mHdPermissionCheckAdapter = null;

    public HdFilePermissionCheckBaseViewModel(int type) {
        this.type = type;
    }

    @Override
    public void init() {
        // Each call rebuilds the whole list and resets the music and image selections, so calling
        // init again also discards any earlier choices.
        permissionCheckData();
    }




    //音乐、或者其他文件文件大小，总数量，选择数量
    private void permissionCheckData(){
        // Clearing before selecting everything means the music row's selected count and size cover
        // every music item, whatever was chosen before.
        HdResourseManage.getInstance().clearGroupMusicSelectMap();
        HdResourseManage.getInstance().selectHdAllMusic();


        // VIP users start with no images selected and others with all of them, which matches the
        // image row's default-select below.
        if(!AdHdManage.getAdManage().getConfigAd().isPayVip()) {
            HdResourseManage.getInstance().clearGroupImageSelectMap();
            HdResourseManage.getInstance().selectHdAllImage();
        }else {
            HdResourseManage.getInstance().clearGroupImageSelectMap();
        }

        // Rows are added in loop order, so a row's index here is the position that
        // setSelectPosition later receives.
        List<PermissionEntity> list = new ArrayList<>();
        if(type == 1){
            // The index picks the category: 0 images, 1 video, 2 music, 3 contacts, 4 SMS, and 5
            // falls through to the last branch for call log.
            for (int i = 0; i < 6; i++) {
                PermissionEntity entity = new PermissionEntity();
                if (i == 0) { //图片权限检查

                    boolean r1 = StringUtils.isPermission(Manifest.permission.READ_MEDIA_IMAGES, application);
                    boolean r2 = StringUtils.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, application);

                    // The switch is on only when both the media read permission and the storage
                    // write permission are granted; if either is missing, it is off.
                    if (r1 && r2){
                        entity.setFocus(true); //开关
                        // Default-select follows the VIP rule above, so a VIP user with both
                        // permissions gets the switch on but the row not selected.
                        if(!AdHdManage.getAdManage().getConfigAd().isPayVip()) {
                            entity.setDefaultSelect(true); //选择
                        }
                    } else entity.setFocus(false);

                    // The permission names are stored whatever the grant state, so the row always
                    // carries both strings.
                    entity.setPermissionItem(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    entity.setClickable(true);
                    entity.setPermissionName("图片");
                    entity.setVip(AdHdManage.getAdManage().getConfigAd().isPayVip());
                    entity.setFileSize(HdResourseManage.getInstance().getHdSelectImageSize());
                    entity.setSelectNum(HdResourseManage.getInstance().getHdSelectImageLists().size());
                    entity.setTotalNum(HdResourseManage.getInstance().getHdImageList().size());
                    entity.setDrawableIcon(R.mipmap.hdicon_image);
                    entity.setIntroduction("用于读取写入图片文件");


                }else if(i == 1){  //视频权限检查

                    boolean r1 = StringUtils.isPermission(Manifest.permission.READ_MEDIA_VIDEO, application);
                    boolean r2 = StringUtils.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, application);
                    if (r1 && r2){
                        entity.setFocus(true);
                        // Unlike images and music, video is never selected by default, even when
                        // both permissions are granted.
                        entity.setDefaultSelect(false);
                    } else entity.setFocus(false);

                    entity.setPermissionItem(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    entity.setClickable(true);
                    entity.setFileSize(HdResourseManage.getInstance().getHdSelectVideoSize());
                    entity.setSelectNum(HdResourseManage.getInstance().getSelectVideoLists().size());
                    entity.setTotalNum(HdResourseManage.getInstance().getHdVideoList().size());
                    entity.setDrawableIcon(R.mipmap.hdicon_video);
                    entity.setPermissionName("视频");
                    entity.setIntroduction("用于读取写入视频文件");

                }else if(i == 2){  //音乐权限检查

                    boolean r1 = StringUtils.isPermission(Manifest.permission.READ_MEDIA_AUDIO, application);
                    boolean r2 = StringUtils.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, application);

                    if (r1 && r2){
                        entity.setFocus(true);
                        entity.setDefaultSelect(true);
                    }
                    else entity.setFocus(false);

                    entity.setPermissionItem(new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    entity.setClickable(true);
                    entity.setDrawableIcon(R.mipmap.hdicon_music);
                    entity.setPermissionName("音乐");
                    entity.setFileSize(HdResourseManage.getInstance().getHdSelectMusicSize());
                    entity.setSelectNum(HdResourseManage.getInstance().getHdSelectMusicLists().size());
                    entity.setTotalNum(HdResourseManage.getInstance().getHdMusicList().size());
                    entity.setIntroduction("用于读取写入音乐文件");

                }else if(i == 3){  //联系人权限检查

                    boolean r = StringUtils.isPermission(Manifest.permission.READ_CONTACTS, application);
                    // Counts and size are filled only when the permission is granted; otherwise
                    // they keep the entity's initial values.
                    if(r) {
                        entity.setDefaultSelect(true);
                        entity.setFocus(true);
                        // Selected and total are the same record count, so every contact counts as
                        // chosen.
                        entity.setSelectNum(HdResourseManage.getInstance().getHdContactRecordSize());
                        entity.setTotalNum(HdResourseManage.getInstance().getHdContactRecordSize());
                        // The size is the record count plus a fixed 1224; for example, 50 contacts
                        // give 1274.
                        entity.setFileSize(entity.getTotalNum() + 1024 + 200);
                    }else entity.setFocus(false);

                    entity.setPermissionItem(new String[]{Manifest.permission.READ_CONTACTS});
                    entity.setDrawableIcon(R.mipmap.hdicon_contect);
                    entity.setVip(AdHdManage.getAdManage().getConfigAd().isPayVip());
                    entity.setPermissionName("联系人");
                    entity.setIntroduction("用于写入导入的用户联系人信息");

                }else if(i == 4){ //短信息权限检查

                    boolean r = StringUtils.isPermission(Manifest.permission.READ_SMS, application);
                    if(r) {
                        entity.setDefaultSelect(true);
                        entity.setFocus(true);
                        entity.setSelectNum(HdResourseManage.getInstance().getHdSmsHistorySize());
                        entity.setTotalNum(HdResourseManage.getInstance().getHdSmsHistorySize());
                        entity.setFileSize(entity.getTotalNum() + 1024 + 200);
                    } else entity.setFocus(false);

                    entity.setPermissionItem(new String[]{Manifest.permission.READ_SMS});
                    entity.setPermissionName("短信息");
                    entity.setVip(AdHdManage.getAdManage().getConfigAd().isPayVip());
                    entity.setDrawableIcon(R.mipmap.hdicon_sms);
                    entity.setIntroduction("用于写入导入的用户短信息");

                }else {   //通话权限检查

                    // This follows the same pattern as contacts and SMS but uses the call-log
                    // count, and this branch does not set default-select.
                    boolean r = StringUtils.isPermission(Manifest.permission.READ_CALL_LOG, application);
                    if(r) {
                        entity.setSelectNum(HdResourseManage.getInstance().getHdCallHistorySize());
                        entity.setTotalNum(HdResourseManage.getInstance().getHdCallHistorySize());
                        entity.setFileSize(entity.getTotalNum() + 1024 + 200);
                        entity.setFocus(true);
                    } else entity.setFocus(false);

                    entity.setPermissionItem(new String[]{Manifest.permission.READ_CALL_LOG});

                    entity.setDrawableIcon(R.mipmap.hdicon_call);
                    entity.setPermissionName("通话记录");
                    entity.setIntroduction("用于写入导入的用户通话记录");

                }
                list.add(entity);
            }
        }else{  //其他情况权限检查

            // The row count follows the length of the activity's static permission array. Only
            // indices 0 to 4 get a name, icon and text; any later entry gets only its grant state.
            for(int i = 0; i < HdAppPermissionCheckActivityHdHd.hdWriteOrReadPermissions.length; i++) {

                PermissionEntity entity = new PermissionEntity();
                // Each row checks a single permission, so its switch shows exactly that
                // permission's grant.
                boolean r = StringUtils.isPermission(HdAppPermissionCheckActivityHdHd.hdWriteOrReadPermissions[i], application);
                entity.setFocus(r);

                if(i==0){
                    entity.setPermissionName("读取存储卡");
                    entity.setDrawableIcon(R.mipmap.hdicon_read_file);
                    entity.setIntroduction("用于存储卡里读取图片、视频、音乐等文件");
                }else if (i == 1){
                    entity.setPermissionName("写入存储卡");
                    entity.setDrawableIcon(R.mipmap.hdicon_write_file);
                    entity.setIntroduction("用于向存储卡里写入图片、视频、音乐等文件");
                }else if(i == 2){
                    entity.setPermissionName("联系人");
                    entity.setDrawableIcon(R.mipmap.hdicon_contect);
                    entity.setIntroduction("用于获取本机联系人信息");
                }else if (i == 3){
                    entity.setPermissionName("短信息");
                    entity.setIntroduction("用于获取本机短信记录信息");
                    entity.setDrawableIcon(R.mipmap.hdicon_sms);
                }else if(i == 4){
                    entity.setPermissionName("通话记录");
                    entity.setDrawableIcon(R.mipmap.hdicon_call);
                    entity.setIntroduction("用于获取本机通话记录信息");
                }

               list.add(entity);
            }
        }
        // Hands over the freshly built list, then redraws every row.
        mHdPermissionCheckAdapter.setData(list);
        mHdPermissionCheckAdapter.notifyDataSetChanged();
    }


    /**
     * position is the row index from the list built above; t is passed straight through as the
     * select state.
     */
    public void setSelectPosition(int position, boolean t){
        mHdPermissionCheckAdapter.setSelect(position, t);
    }

    /**
     * Redraws every row, so changes already made to entities in the list become visible.
     */
    public void updatePermission(PermissionEntity permissionEntity){
        mHdPermissionCheckAdapter.notifyDataSetChanged();
    }

}
