/*
 * Builds and sends the transfer offer on the sending side. sendHdData makes sure the FTP server is
 * running, and both send methods turn the current selection into HdTransmissionMessage JSON, which
 * goes to one socket client through HdConnectionManage. The fileSwitchType set beforehand decides
 * which resource manager supplies the lists, and the receiver uses the same value to order its
 * downloads.
 */
package com.eldaren.fileexchange.handler;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landerex.lib.hdftp.ServerFtplet;
import com.landerex.lib.utils.AndroidDevices;
import com.landerex.lib.utils.StringUtils;
import com.vilyever.socketclient.SocketClient;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;

import java.util.Map;

//文件发送管理者
public class HdFileSendManage {
	/**
	 * 单例实例
	 */
	private static HdFileSendManage mHdFileSendManage = null;
	/**
	 * Shared FTP server instance; the port it reports is written into the message so the receiver
	 * can fetch the files from it.
	 */
	private ServerFtplet ftp = ServerFtplet.getInstance();
	/**
	 * Chooses the selection source: 0 all media and apps, 1 and 4 image, music, video and other
	 * lists from their own managers, 3 documents, 5 the entries flagged in the select map; any
	 * other value sends a message with no lists.
	 */
	private int fileSwitchType = 0;

	public int getFileSwitchType() {
		return fileSwitchType;
	}

	public void setFileSwitchType(int fileSwitchType) {
		this.fileSwitchType = fileSwitchType;
	}

	// 单例
	private HdFileSendManage() {
	}

	// 单例
	public static HdFileSendManage getInstance() {
		if (mHdFileSendManage == null) {
			mHdFileSendManage = new HdFileSendManage();
		}
		return mHdFileSendManage;
	}

	/**
	 * 开启FTP服务
	 * 
	 * @param fTPPort
	 *            端口号
	 */
	public void openHdFtp(int fTPPort) {
		// Opening is skipped while a server is already running, and the passed port is then not
		// used.
		if (!ftp.isOpen()) {
			ftp.startHdFtp(fTPPort);
		}
	}

	/**
	 * 关闭FTP服务
	 */
	public void closeFtp() {
		// Stops only a running server, so calling it when nothing is open has no effect.
		if (ftp.isOpen()) {
			ftp.stopHdFtp();
		}
	}

	/**
	 * Resends the offer on the port the server already reports, without opening it, and with
	 * switcher false, whereas sendHdData sends true.
	 */
	public void sendHdExData(SocketClient socketClient) {
		int portNum = ServerFtplet.getInstance().getCurrentPort();
		String sData = sendHdData(portNum, false);
		// An empty result, which comes from a missing select map, means nothing is sent.
		if (!TextUtils.isEmpty(sData)) {
			HdConnectionManage.getInstance().sendToMessageClient(socketClient,
					sData);
		}

	}
	//开始发送数据
	public void sendHdData(SocketClient socketClient) {
		// An already open server keeps its port; otherwise a new random port is passed to openHdFtp.
		int portNum = ftp.isOpen() ? ftp.getCurrentPort() : StringUtils.getRandomPortNum();
		openHdFtp(portNum);
		String sData = sendHdData(portNum, true);
		if (!TextUtils.isEmpty(sData)) {
			HdConnectionManage.getInstance().sendToMessageClient(socketClient,
					sData);
		}
	}
	/**
	 * 将选择的传送文件转为json数据
	 * 
	 * @param fTPPort
	 *            端口号
	 */
	private String sendHdData(int fTPPort, boolean switcher) {
		// The select map from HdResourseManage gates every type, not only type 5: when it is null
		// no message is built and "" is returned.
		Map<Integer, Boolean> selectMap = HdResourseManage.getInstance()
				.getSelectMap();
		if (selectMap != null) {

			HdTransmissionMessage mHdTransmissionMessage = new HdTransmissionMessage();
			mHdTransmissionMessage.setSwitcher(switcher);
			mHdTransmissionMessage.setFileSwitchType(fileSwitchType);
			mHdTransmissionMessage.setType(MessageType.start_send.getValue());
			mHdTransmissionMessage.setSdRootFolder(Environment
					.getExternalStorageDirectory().getPath());
			mHdTransmissionMessage
					.setFtpAddress("ftp://" + AndroidDevices.getLocalIpAddress()+":"+fTPPort);

			mHdTransmissionMessage.setFtpServiceHost(AndroidDevices.getLocalIpAddress());
			mHdTransmissionMessage.setFtpPort(fTPPort);
			if (fileSwitchType == 0) {// 全部
				mHdTransmissionMessage.setmSelectImageLists(HdResourseManage
						.getInstance().getHdSelectImageLists());

				mHdTransmissionMessage.setmSelectVideoLists(HdResourseManage
						.getInstance().getSelectVideoLists());
				mHdTransmissionMessage.setmSelectMusicLists(HdResourseManage
						.getInstance().getHdSelectMusicLists());
				mHdTransmissionMessage.setmSelectAppLists(HdResourseManage
						.getInstance().getHdSelectAppLists());

			} else if (fileSwitchType == 3) {// 文档

				mHdTransmissionMessage
						.setmSelectWordLists(HdResourseWordManage.getInstance()
								.getHdSelectWordLists());
				mHdTransmissionMessage.setmSelectPdfLists(HdResourseWordManage
						.getInstance().getHdSelectPdfLists());
				mHdTransmissionMessage.setmSelectZipLists(HdResourseWordManage
						.getInstance().getHdSelectZipLists());

			} else if (fileSwitchType == 4) {// 自定义备份
				mHdTransmissionMessage.setmSelectImageLists(ResourseCustomManage.getInstance()
						.getSelectImageLists());
				mHdTransmissionMessage.setmSelectMusicLists(ResourseCustomManage
						.getInstance().getSelectMusicLists());
				mHdTransmissionMessage.setmSelectVideoLists(ResourseCustomManage
						.getInstance().getSelectVideoLists());

				mHdTransmissionMessage.setmSelectOtherLists(ResourseCustomManage
						.getInstance().getSelectOtherLists());

			} else if (fileSwitchType == 1) {// 微信备份

				mHdTransmissionMessage.setmSelectImageLists(ResourseWeiXinManage.getInstance()
						.getSelectImageLists());
				mHdTransmissionMessage.setmSelectMusicLists(ResourseWeiXinManage
						.getInstance().getSelectMusicLists());
				mHdTransmissionMessage.setmSelectVideoLists(ResourseWeiXinManage
						.getInstance().getSelectVideoLists());

				mHdTransmissionMessage.setmSelectOtherLists(ResourseWeiXinManage
						.getInstance().getSelectOtherLists());

			}

			else if (fileSwitchType == 5) {
				// Keys 0 to 5 pick images, videos, music, contacts, SMS and call history; keys are
				// read as 0 to size-1, and any key above 5 matches no branch below.
				for (int i = 0; i < selectMap.size(); i++) {
					if (!selectMap.get(i)) {// 选择状态为true，说明被选中
						continue;
					}

					if (i == 0) {// 图片
						mHdTransmissionMessage.setmSelectImageLists(HdResourseManage
								.getInstance().getHdSelectImageLists());
					} else if (i == 1) {
						mHdTransmissionMessage
						.setmSelectVideoLists(HdResourseManage
								.getInstance().getSelectVideoLists());

					}
					else if (i == 2) {
						mHdTransmissionMessage
						.setmSelectMusicLists(HdResourseManage
								.getInstance().getHdSelectMusicLists());

					}
					 else if (i == 3) {
						 mHdTransmissionMessage
						.setmContactRecords(HdResourseManage.getInstance()
								.getHdContactRecord());
					} else if (i == 4) {
						mHdTransmissionMessage
						.setmSmsHistories(HdResourseManage.getInstance()
								.getHdSmsList());

					} else if (i == 5) {
						 mHdTransmissionMessage
						.setmCallHistory(HdResourseManage.getInstance()
								.getHdCallList());

					}
				}
			}

			// Any field named icon or mApplicationInfo, in any class reachable from the message,
			// is left out of the JSON; no other field or class is excluded.
			Gson gson = new GsonBuilder()
					.addSerializationExclusionStrategy(
							new ExclusionStrategy() {
								public boolean shouldSkipField(
										FieldAttributes f) {
									return f.getName().equals("icon")
											|| f.getName().equals(
													"mApplicationInfo");
								}

								public boolean shouldSkipClass(Class<?> clazz) {
									return false;
								}
							}).create();
			String sData = gson.toJson(mHdTransmissionMessage);
			return sData;

		}

		return "";
	}

}
