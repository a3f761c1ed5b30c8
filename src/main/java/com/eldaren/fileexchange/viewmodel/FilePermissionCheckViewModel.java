/*
 * Builds the rows of a permission screen and feeds them to mPermissionCheckAdapter. Before
 * building any rows it resets ResourseManage's selections: all music is selected, and all images
 * are selected unless the pay-VIP config is on and the user is not a VIP. With type 1 it builds
 * six rows that combine grant state with selected and total counts read from those selections. Any
 * other type builds one plain row per permission in
 * AppPermissionCheckActivity.writeOrReadPrmissions. Later calls change a row's selection or redraw
 * the adapter.
 */
package com.eldaren.fileexchange.viewmodel;

import android.Manifest;

import com.cydadex.ad.AdManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.AppPermissionCheckActivity;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.PermissionCheckAdapter;
import com.eldaren.fileexchange.entity.PermissionEntity;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.callbacks.PermissionCheckViewModelCallBacks;

import java.util.ArrayList;
import java.util.List;

public class FilePermissionCheckViewModel extends ViewModel<PermissionCheckViewModelCallBacks> {

    public PermissionCheckAdapter mPermissionCheckAdapter = null;
    /**
     * 1 picks the six media and record rows; any other value picks the plain permission list.
     */
    private int type;

    public FilePermissionCheckViewModel(int type) {
        this.type = type;
    }

    @Override
    public void init() {
        permissionData();
    }


    /**
     * Selection must be reset before the rows are built, since the image, video and music rows
     * read selected sizes and counts from ResourseManage at build time.
     */
    private void permissionData() {
        //选择所有音乐
        ResourseManage.getInstance().clearGroupMusicSelectMap();
        ResourseManage.getInstance().selectAllMusic();

        //选择所有图片
        if (!AdManage.getAdManage().getConfigAd().isPayVip()) {
            ResourseManage.getInstance().clearGroupImageSelectMap();
            ResourseManage.getInstance().selectAllImage();
        } else {
            ResourseManage.getInstance().clearGroupImageSelectMap();
        }

        if (UserManage.getInstance().isVipUser()) {
            ResourseManage.getInstance().clearGroupImageSelectMap();
            ResourseManage.getInstance().selectAllImage();
        }

        List<PermissionEntity> entities = new ArrayList<>();

        // The loop index fixes the row order: 0 images, 1 video, 2 music, 3 contacts, 4 SMS, and
        // 5, the else branch, call log.
        if (type == 1) {
            for (int x = 0; x < 6; x++) {
                PermissionEntity entity = new PermissionEntity();
                if (x == 0) {
                    boolean b = StringUtils.isPermission(Manifest.permission.READ_MEDIA_IMAGES, application);
                    boolean b2 = StringUtils.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, application);
                    //存储卡权限
                    if (b && b2) {
                        entity.setFocus(true);
                        // Under pay-VIP the image row is preselected only for VIP users; without
                        // pay-VIP it is always preselected once both permissions are held.
                        if (AdManage.getAdManage().getConfigAd().isPayVip()) {
                            entity.setDefaultSelect(UserManage.getInstance().isVipUser());
                        } else {
                            entity.setDefaultSelect(true);
                        }
                    } else {
                        entity.setFocus(false);
                    }
                    entity.setPermissionItem(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    entity.setClickable(true);

                    entity.setPermissionName("图片");
                    entity.setVip(AdManage.getAdManage().getConfigAd().isPayVip());
                    entity.setFileSize(ResourseManage.getInstance().getSelectImageSize());
                    entity.setSelectNum(ResourseManage.getInstance().getSelectImageLists().size());
                    entity.setTotalNum(ResourseManage.getInstance().getImageList().size());
                    entity.setDrawableIcon(R.mipmap.icon_image);
                    entity.setIntroduction("用于读取写入图片文件");
                } else if (x == 1) {//视频
                    boolean b = StringUtils.isPermission(Manifest.permission.READ_MEDIA_VIDEO, application);
                    boolean b2 = StringUtils.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, application);
                    //存储卡权限
                    if (b && b2) {
                        entity.setFocus(true);
                        // Unlike the image and music rows, the video row is not preselected even
                        // when both permissions are granted.
                        entity.setDefaultSelect(false);
                    } else {
                        entity.setFocus(false);
                    }
                    entity.setPermissionItem(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    entity.setClickable(true);

                    entity.setFileSize(ResourseManage.getInstance().getSelectVideoSize());
                    entity.setSelectNum(ResourseManage.getInstance().getSelectVideoLists().size());
                    entity.setTotalNum(ResourseManage.getInstance().getVideoList().size());

                    entity.setDrawableIcon(R.mipmap.icon_video);
                    entity.setPermissionName("视频");
                    entity.setIntroduction("用于读取写入视频文件");
                } else if (x == 2) {//音乐
                    boolean b = StringUtils.isPermission(Manifest.permission.READ_MEDIA_AUDIO, application);
                    boolean b2 = StringUtils.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, application);
                    if (b && b2) {
                        entity.setFocus(true);
                        entity.setDefaultSelect(true);
                    } else {
                        entity.setFocus(false);
                    }
                    entity.setPermissionItem(new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    entity.setClickable(true);

                    entity.setDrawableIcon(R.mipmap.icon_music);
                    entity.setPermissionName("音乐");
                    entity.setFileSize(ResourseManage.getInstance().getSelectMusicSize());
                    entity.setSelectNum(ResourseManage.getInstance().getSelectMusicLists().size());
                    entity.setTotalNum(ResourseManage.getInstance().getMusicList().size());
                    entity.setIntroduction("用于读取写入音乐文件");
                } else if (x == 3) {//联系人
                    // Counts and size are filled only when the permission is held; without it they
                    // are not set here.
                    if (StringUtils.isPermission(Manifest.permission.READ_CONTACTS, application)) {
                        entity.setDefaultSelect(true);
                        entity.setFocus(true);
                        entity.setSelectNum(ResourseManage.getInstance().getContactRecordSize());
                        entity.setTotalNum(ResourseManage.getInstance().getContactRecordSize());
                        // File size is the record count plus the fixed 0x4C8; for example, 10
                        // contacts give 10 + 1224 = 1234.
                        entity.setFileSize(entity.getTotalNum() + 0x4C8);
                    } else
                        entity.setFocus(false);
                    // The contacts, SMS and call-log rows are not made clickable here, unlike the
                    // three media rows.
                    entity.setPermissionItem(new String[]{Manifest.permission.READ_CONTACTS});
                    entity.setDrawableIcon(R.mipmap.icon_contect);
                    entity.setVip(AdManage.getAdManage().getConfigAd().isPayVip());
                    entity.setPermissionName("联系人");
                    entity.setIntroduction("用于写入导入的用户联系人信息");
                } else if (x == 4) {//短信号
                    if (StringUtils.isPermission(Manifest.permission.READ_SMS, application)) {
                        entity.setDefaultSelect(true);
                        entity.setFocus(true);
                        entity.setSelectNum(ResourseManage.getInstance().getSmsHistorieSize());
                        entity.setTotalNum(ResourseManage.getInstance().getSmsHistorieSize());
                        entity.setFileSize(entity.getTotalNum() + 0x4C8);
                    } else
                        entity.setFocus(false);
                    entity.setPermissionItem(new String[]{Manifest.permission.READ_SMS});
                    entity.setPermissionName("短信息");
                    entity.setVip(AdManage.getAdManage().getConfigAd().isPayVip());
                    entity.setDrawableIcon(R.mipmap.icon_sms);
                    entity.setIntroduction("用于写入导入的用户短信息");
                } else {//通话记录
                    // The call-log row sets no default selection and no VIP flag, unlike the
                    // contacts and SMS rows.
                    if (StringUtils.isPermission(Manifest.permission.READ_CALL_LOG, application)) {
                        entity.setSelectNum(ResourseManage.getInstance().getCallHistorySize());
                        entity.setTotalNum(ResourseManage.getInstance().getCallHistorySize());
                        entity.setFileSize(entity.getTotalNum() + 0x4C8);
                        entity.setFocus(true);
                    } else
                        entity.setFocus(false);
                    entity.setPermissionItem(new String[]{Manifest.permission.READ_CALL_LOG});
                    entity.setDrawableIcon(R.mipmap.icon_call);
                    entity.setPermissionName("通话记录");
                    entity.setIntroduction("用于写入导入的用户通话记录");
                }
                entities.add(entity);
            }
        } else {
            // One row per entry of the activity's permission array; focus is the grant state of
            // that single permission.
            for (int x = 0; x < AppPermissionCheckActivity.writeOrReadPrmissions.length; x++) {
                PermissionEntity entity = new PermissionEntity();
                entity.setFocus(StringUtils.isPermission(AppPermissionCheckActivity.writeOrReadPrmissions[x], application));
                // Only indexes 0 to 4 get a name, icon and introduction; any further entries keep
                // just their focus value.
                if (x == 0) {//读取存储卡
                    entity.setPermissionName("读取存储卡");
                    entity.setDrawableIcon(R.mipmap.icon_read_file);
                    entity.setIntroduction("用于存储卡里读取图片、视频、音乐等文件");
                } else if (x == 1) {
                    entity.setPermissionName("写入存储卡");
                    entity.setDrawableIcon(R.mipmap.icon_write_file);
                    entity.setIntroduction("用于向存储卡里写入图片、视频、音乐等文件");
                } else if (x == 2) {//联系人
                    entity.setPermissionName("联系人");
                    entity.setDrawableIcon(R.mipmap.icon_contect);
                    entity.setIntroduction("用于获取本机联系人信息");
                } else if (x == 3) {//短信号
                    entity.setPermissionName("短信息");
                    entity.setIntroduction("用于获取本机短信记录信息");
                    entity.setDrawableIcon(R.mipmap.icon_sms);
                } else if (x == 4) {//通话记录
                    entity.setPermissionName("通话记录");
                    entity.setDrawableIcon(R.mipmap.icon_call);
                    entity.setIntroduction("用于获取本机通话记录信息");
                }
                entities.add(entity);
            }
        }
        // The adapter must already be assigned; the built list replaces its data and every row is
        // redrawn.
        mPermissionCheckAdapter.setData(entities);
        mPermissionCheckAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the new selected state for the row at index to the adapter.
     */
    public void setSelectPosition(int index, boolean selectPosition) {
        mPermissionCheckAdapter.setSelect(index, selectPosition);
    }

    /**
     * Redraws every row from the entities the adapter already holds, so an entity changed in place
     * shows its new state.
     */
    public void updatePermission(PermissionEntity permissionEntity) {
        mPermissionCheckAdapter.notifyDataSetChanged();
    }
}
