/*
 * Coordinates the receiving side of a transfer: receiveData takes a decoded HdTransmissionMessage,
 * adds the size of each list it carries to total, and starts the downloader for the first
 * non-empty type. Each downloader then calls back into this singleton as files begin, progress and
 * finish, and onHdDownloadComplete starts the next type's downloader, so types are fetched one
 * after another in an order set by fileSwitchType. Worker threads update the synchronized counters
 * total and downloadNum, while every listener call is posted to the main looper. Completion is
 * reported once, when the file flag and the phone-record flag are both true; reporting it resets
 * both flags and clears isReceiving.
 */
package com.eldaren.fileexchange.handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.eldaren.fileexchange.download.HdFtpAppDownload;
import com.eldaren.fileexchange.download.HdFtpImageDownload;
import com.eldaren.fileexchange.download.HdFtpMusicDownload;
import com.eldaren.fileexchange.download.HdFtpOtherDownload;
import com.eldaren.fileexchange.download.HdFtpPdfDownload;
import com.eldaren.fileexchange.download.HdFtpVideoDownload;
import com.eldaren.fileexchange.download.HdFtpWordDownload;
import com.eldaren.fileexchange.download.HdFtpZipDownload;
import com.eldaren.fileexchange.download.HdPhoneRecordWrite;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdLocalPdf;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.HdLocalWord;
import com.eldaren.fileexchange.entity.HdLocalZip;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.enums.PhoneType;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloaders receive this instance in their constructors, so they and the UI listeners all work
 * on the same counters, flags and message.
 */
public class HdFileReceiveManage {
	/**
	 * 单例实例
	 */
	private static HdFileReceiveManage mHdFileReceiveManage = null;
	// 主更新ui线程
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set by each receiveData call; onHdDownloadComplete reads its fileSwitchType to pick the next
	 * downloader, so receiveData must run before any type completes.
	 */
	private HdTransmissionMessage mHdTransmissionMessage = null;
	/**
	 * True once total equals downloadNum, or from the start when the message lists no files;
	 * cleared by setHdReceiving and by a reported completion.
	 */
	private boolean isWriteFileComplete = false;
	/**
	 * Set in receiveData once the phone record writer's startWrite returns; it is the second
	 * condition for reporting completion.
	 */
	private boolean isWritePhoneInfoComplete = false;
	/**
	 * Raised by receiveData, lowered by setHdReceiving(false) or when completion is reported, and
	 * exposed through isReceiving().
	 */
	private boolean isReceiving = false;
	/**
	 * Expected item count: the sum of the non-empty list sizes from receiveData, plus 1 for each
	 * onHdWaitReceivePhoneInfo call; e.g. 3 images and 2 videos give 5.
	 */
	private int total = 0;
	/**
	 * Items counted so far: one per addHdDownloadInfo call and one per successful setHdPhoneInfo.
	 */
	private int downloadNum = 0;
	// 接收监听
	private CopyOnWriteArrayList<OnHdReceiveListener> onHdReceiveListeners = new CopyOnWriteArrayList<OnHdReceiveListener>();

	/**
	 * 单例
	 * 
	 * @return
	 */
	public static HdFileReceiveManage getInstance() {
		if (mHdFileReceiveManage == null) {
			mHdFileReceiveManage = new HdFileReceiveManage();
		}
		return mHdFileReceiveManage;
	}

	public boolean isReceiving() {
		return isReceiving;
	}

	/**
	 * Clearing both flags means a completion check still queued on the main thread finds them
	 * false and reports nothing; passing true keeps isReceiving raised but still stops the
	 * download.
	 */
	public void setHdReceiving(boolean isReceiving) {
		this.isReceiving = isReceiving;
		this.isWritePhoneInfoComplete = false;
		this.isWriteFileComplete = false;
		AppHdFtpClientManage.getInstance().stopDownload();
		handler.post(new Runnable() {

			@Override
			public void run() {
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.stopHdReceive();
				}
			}
		});
	}

	/**
	 * 开始接收数据
	 * @param mHdTransmissionMessage
	 */
	public void receiveData(HdTransmissionMessage mHdTransmissionMessage) {
		// Counters start at zero and isWriteFileComplete starts true, so a message whose lists are
		// all empty gives total 0 == downloadNum 0 and completion is reported with total 0 once
		// the phone record step is done.
		isReceiving = true;
		isWritePhoneInfoComplete = false;
		isWriteFileComplete = true;
		this.total = 0;
		this.downloadNum = 0;
		this.mHdTransmissionMessage = mHdTransmissionMessage;
		// Tells the peer over the message channel that receiving has begun, before any download is
		// started.
		HdConnectionManage.getInstance().sendToMessageService(
				MessageType.receiveing);
		List<HdLocalWord> mSelectWordLists = mHdTransmissionMessage
				.getmSelectWordLists();
		List<HdLocalPdf> mSelectPdfLists = mHdTransmissionMessage
				.getmSelectPdfLists();
		List<HdLocalZip> mSelectZipLists = mHdTransmissionMessage
				.getmSelectZipLists();

		// 多媒体文件
		List<HdLocalMusic> mSelectMusicLists = mHdTransmissionMessage
				.getmSelectMusicLists();
		List<HdLocalVideo> mSelectVideoLists = mHdTransmissionMessage
				.getmSelectVideoLists();
		List<HdLocalImage> mSelectImageLists = mHdTransmissionMessage
				.getmSelectImageLists();
		List<HdAppInfo> mSelectHdAppLists = mHdTransmissionMessage
				.getmSelectAppLists();
		List<LocalOther> mSelectOtherLists = mHdTransmissionMessage
				.getmSelectOtherLists();

		// Each non-empty list posts a waiting notice with its size, adds that size to total and
		// marks files as pending; the notices go out in the order video, music, image, app, word,
		// pdf, zip, other, which differs from the download order below.
		if (mSelectVideoLists != null && mSelectVideoLists.size() > 0) {
			onHdWaitReceiveFileInfo(FileTypeEnum.video,
					mSelectVideoLists.size());
			setHdTotalNum(mSelectVideoLists.size());
			this.isWriteFileComplete = false;
		}
		if (mSelectMusicLists != null && mSelectMusicLists.size() > 0) {
			onHdWaitReceiveFileInfo(FileTypeEnum.music,
					mSelectMusicLists.size());
			setHdTotalNum(mSelectMusicLists.size());
			this.isWriteFileComplete = false;
		}
		if (mSelectImageLists != null && mSelectImageLists.size() > 0) {
			onHdWaitReceiveFileInfo(FileTypeEnum.image,
					mSelectImageLists.size());
			setHdTotalNum(mSelectImageLists.size());
			this.isWriteFileComplete = false;
		}
		if (mSelectHdAppLists != null && mSelectHdAppLists.size() > 0) {
			onHdWaitReceiveFileInfo(FileTypeEnum.app, mSelectHdAppLists.size());
			setHdTotalNum(mSelectHdAppLists.size());
			this.isWriteFileComplete = false;
		}
		if (mSelectWordLists != null && mSelectWordLists.size() > 0) {
			onHdWaitReceiveFileInfo(FileTypeEnum.word, mSelectWordLists.size());
			setHdTotalNum(mSelectWordLists.size());
			this.isWriteFileComplete = false;
		}
		if (mSelectPdfLists != null && mSelectPdfLists.size() > 0) {
			onHdWaitReceiveFileInfo(FileTypeEnum.pdf, mSelectPdfLists.size());
			setHdTotalNum(mSelectPdfLists.size());
			this.isWriteFileComplete = false;
		}
		if (mSelectZipLists != null && mSelectZipLists.size() > 0) {
			onHdWaitReceiveFileInfo(FileTypeEnum.zip, mSelectZipLists.size());
			setHdTotalNum(mSelectZipLists.size());
			this.isWriteFileComplete = false;
		}
		if (mSelectOtherLists != null && mSelectOtherLists.size() > 0) {
			onHdWaitReceiveFileInfo(FileTypeEnum.other, mSelectOtherLists.size());
			setHdTotalNum(mSelectOtherLists.size());
			this.isWriteFileComplete = false;
		}

		// Only the first non-empty type is started here; the rest follow one at a time from
		// onHdDownloadComplete. Type 3 starts with word, then pdf, then zip.
		if (mHdTransmissionMessage.getFileSwitchType() == 3) {

			if (mSelectWordLists != null && mSelectWordLists.size() > 0) {

				HdFtpWordDownload ftpWordDownload = new HdFtpWordDownload(
						mHdTransmissionMessage, this);
				ftpWordDownload.startReceiveThread();

			} else if (mSelectPdfLists != null && mSelectPdfLists.size() > 0) {
				HdFtpPdfDownload ftpPdfDownload = new HdFtpPdfDownload(
						mHdTransmissionMessage, this);
				ftpPdfDownload.startThread();
			} else if (mSelectZipLists != null && mSelectZipLists.size() > 0) {
				HdFtpZipDownload ftpZipDownload = new HdFtpZipDownload(
						mHdTransmissionMessage, this);
				ftpZipDownload.startReceiveThread();
			}

		} else {

			// Types 1 and 4 start with image, falling back to music, video and then other.
			if (mHdTransmissionMessage.getFileSwitchType() == 1
					|| mHdTransmissionMessage.getFileSwitchType() == 4) {// 微信备份 //自定义备份
				if (mSelectImageLists != null && mSelectImageLists.size() > 0) {

					HdFtpImageDownload ftpImageDownload = new HdFtpImageDownload(
							mHdTransmissionMessage, this);
					ftpImageDownload.startReceiveThread();
				} else if (mSelectMusicLists != null
						&& mSelectMusicLists.size() > 0) {
					HdFtpMusicDownload ftpMusicDownload = new HdFtpMusicDownload(
							mHdTransmissionMessage, this);
					ftpMusicDownload.startReceiveThread();
				} else if (mSelectVideoLists != null
						&& mSelectVideoLists.size() > 0) {
					HdFtpVideoDownload ftpVideoDownload = new HdFtpVideoDownload(
							mHdTransmissionMessage, this);
					ftpVideoDownload.startReceiveThread();
				} else if (mSelectOtherLists != null
						&& mSelectOtherLists.size() > 0) {
					HdFtpOtherDownload ftpOtherDownload = new HdFtpOtherDownload(
							mHdTransmissionMessage, this);
					ftpOtherDownload.startReceiveThread();
				}
			} else {

				// Every other value, including 0 and 5, starts with image, falling back to music,
				// video and then app.
				if (mSelectImageLists != null && mSelectImageLists.size() > 0) {

					HdFtpImageDownload ftpImageDownload = new HdFtpImageDownload(
							mHdTransmissionMessage, this);
					ftpImageDownload.startReceiveThread();
				} else if (mSelectMusicLists != null
						&& mSelectMusicLists.size() > 0) {
					HdFtpMusicDownload ftpMusicDownload = new HdFtpMusicDownload(
							mHdTransmissionMessage, this);
					ftpMusicDownload.startReceiveThread();
				} else if (mSelectVideoLists != null
						&& mSelectVideoLists.size() > 0) {
					HdFtpVideoDownload ftpVideoDownload = new HdFtpVideoDownload(
							mHdTransmissionMessage, this);
					ftpVideoDownload.startReceiveThread();
				} else if (mSelectHdAppLists != null
						&& mSelectHdAppLists.size() > 0) {

					HdFtpAppDownload ftpAppDownload = new HdFtpAppDownload(
							mHdTransmissionMessage, this);
					ftpAppDownload.startReceiveThread();
				}
			}

		}
		Log.i("sockerMessage", "开始下载文件>");
		// The phone record writer is started after the first downloader, and
		// isWritePhoneInfoComplete is raised as soon as startWrite returns.
		HdPhoneRecordWrite phoneRecordWrite = new HdPhoneRecordWrite(
				mHdTransmissionMessage, this);
		phoneRecordWrite.startWrite();

		isWritePhoneInfoComplete = true;

		// First completion check; unless the downloads have already counted every file, it leaves
		// isWriteFileComplete false and the task it posts does nothing.
		receiveHdComplete();
	}

	/**
	 * 数据是否接收完成
	 */
	private synchronized void receiveHdComplete() {
		if (total == downloadNum) {
			isWriteFileComplete = true;
		}
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (isWriteFileComplete && isWritePhoneInfoComplete) {
					isWritePhoneInfoComplete = false;
					isWriteFileComplete = false;
					for (OnHdReceiveListener listener : onHdReceiveListeners) {
						// Listeners get total as read when this task runs.
						listener.onHdReceiveComplete(total);
					}
					isReceiving = false;
					// Tells the peer the whole transfer is done, after the listeners are notified
					// and isReceiving is cleared.
					HdConnectionManage.getInstance().sendToMessageService(
							MessageType.receive_complete);
				}
			}
		});
	}

	/**
	 * 增加已接收数
	 * 
	 * @param num
	 */
	private synchronized void setHdDownloadNum(int num) {
		// Shares the instance lock with setHdTotalNum and receiveHdComplete, so increments from
		// several download threads are not lost.
		downloadNum += num;
	}

	/**
	 * 手机信息接收
	 * 
	 * @param mPhoneType
	 * @param stateType
	 */
	public void setHdPhoneInfo(final PhoneType mPhoneType,
			final StateType stateType) {
		// Only a success adds to downloadNum; any other state is still passed to the listeners.
		// This method never runs the completion check.
		if (stateType == StateType.success) {
			setHdDownloadNum(1);
		}
		handler.post(new Runnable() {

			@Override
			public void run() {
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.onHdPhoneInfo(mPhoneType, stateType);
					// Listeners read total and downloadNum when the posted task runs, so they may
					// see counts newer than at the time of this call.
					listener.onHdDownloadNumChange(total, downloadNum);
				}
			}
		});
	}

	/**
	 * 等待接收手机信息
	 * 
	 * @param phoneType
	 */
	public void onHdWaitReceivePhoneInfo(final PhoneType phoneType) {
		// 手机信息
		setHdTotalNum(1);
		// The item is counted before the notice is posted, so the listeners' onHdDownloadNumChange
		// already includes it.
		handler.post(new Runnable() {

			@Override
			public void run() {
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.onHdWaitReceivePhoneInfo(phoneType);
					listener.onHdDownloadNumChange(total, downloadNum);
				}
			}
		});
	}

	/**
	 * 等待其他备份的信息接收
	 * 
	 * @param fileTypeEnum
	 * @param size
	 */
	public void onHdWaitReceiveFileInfo(final FileTypeEnum fileTypeEnum,
			final int size) {
		// Sends a notice only; the count for these files is added separately through setHdTotalNum
		// in receiveData.
		handler.post(new Runnable() {

			@Override
			public void run() {
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.onHdWaitReceiveFileInfo(fileTypeEnum, size);
				}
			}
		});
	}

	/**
	 * 设置文件总数，等待接收添加调用
	 * 
	 * @param total
	 */
	public synchronized void setHdTotalNum(int total) {
		// Adds rather than assigns, so the sizes of several types and the phone record accumulate;
		// only receiveData resets it to 0.
		this.total += total;
	}

	/**
	 * 设置单个文件接收完成
	 * 
	 * @param fileTypeEnum
	 * @param fileName
	 * @param stateType
	 */
	public void onHdDownloadSuccess(final FileTypeEnum fileTypeEnum,
			final String fileName, final StateType stateType) {
		// stateType is passed on unchanged. A failed file still leads to the completion check
		// below, because the file was already counted in addHdDownloadInfo.
		handler.post(new Runnable() {

			@Override
			public void run() {
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.onHdDownloadSuccess(fileTypeEnum, fileName,
							stateType);
				}
			}
		});
		// Checked on the calling thread, before the next file is counted; the completion
		// notification is posted after the onHdDownloadSuccess callback for this file.
		receiveHdComplete();
	}

	/**
	 * 设置文件开始接收状态,开始接收文件消息
	 * 
	 * @param fileTypeEnum
	 * @param fileCount
	 * @param downloadNum
	 */
	public void onHdMediaDownloadStart(final FileTypeEnum fileTypeEnum,
			final int fileCount, final int downloadNum) {
		// A pure relay: inside the task, fileCount and downloadNum are the caller's values, and
		// the parameter hides the field of the same name.
		handler.post(new Runnable() {

			@Override
			public void run() {
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.onHdMediaDownloadStart(fileTypeEnum, fileCount,
							downloadNum);
				}
			}
		});
	}

	/**
	 * 设置整个类型文件接收完成,并开始接收下一类型
	 * 
	 * @param fileTypeEnum
	 */
	public void onHdDownloadComplete(final FileTypeEnum fileTypeEnum) {
		// Runs on the main thread: listeners hear that the type is done, then the next downloader
		// is created here and starts its own thread. That downloader is started whatever its list
		// holds, because receiveData's emptiness checks are not repeated here.
		handler.post(new Runnable() {

			@Override
			public void run() {
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.onHdDownloadComplete(fileTypeEnum);
				}

				// Type 3: word leads to pdf and pdf to zip; zip ends the chain.
				if (mHdTransmissionMessage.getFileSwitchType() == 3) {
					if (fileTypeEnum == FileTypeEnum.word) {
						HdFtpPdfDownload ftpPdfDownload = new HdFtpPdfDownload(
								mHdTransmissionMessage, HdFileReceiveManage.this);
						ftpPdfDownload.startThread();
					} else if (fileTypeEnum == FileTypeEnum.pdf) {

						HdFtpZipDownload ftpZipDownload = new HdFtpZipDownload(
								mHdTransmissionMessage, HdFileReceiveManage.this);
						ftpZipDownload.startReceiveThread();
					}

				} else {
					// Types 1 and 4 stop after other; type 0 and any other value, such as 5, go on
					// to app after video.
					if (mHdTransmissionMessage.getFileSwitchType() == 1
							|| mHdTransmissionMessage.getFileSwitchType() == 4) {// 微信备份 //自定义备份
						// A completed other list ends the chain for these types; completion itself
						// is reported by receiveHdComplete, not here.
						if (fileTypeEnum == FileTypeEnum.image) {
							HdFtpMusicDownload ftpMusicDownload = new HdFtpMusicDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpMusicDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.music) {
							HdFtpVideoDownload ftpVideoDownload = new HdFtpVideoDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpVideoDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.video) {
							HdFtpOtherDownload ftpOtherDownload = new HdFtpOtherDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpOtherDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.other) {
						}

					}else if(mHdTransmissionMessage.getFileSwitchType() == 0){
						// Type 0 uses the same image, music, video chain, and app is the last
						// type.
						if (fileTypeEnum == FileTypeEnum.image) {
							HdFtpMusicDownload ftpMusicDownload = new HdFtpMusicDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpMusicDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.music) {
							HdFtpVideoDownload ftpVideoDownload = new HdFtpVideoDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpVideoDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.video) {

							HdFtpAppDownload ftpAppDownload = new HdFtpAppDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpAppDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.app) {
						}
					} else {

						// Same chain as type 0, used for every remaining value.
						if (fileTypeEnum == FileTypeEnum.image) {
							HdFtpMusicDownload ftpMusicDownload = new HdFtpMusicDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpMusicDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.music) {
							HdFtpVideoDownload ftpVideoDownload = new HdFtpVideoDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpVideoDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.video) {

							HdFtpAppDownload ftpAppDownload = new HdFtpAppDownload(
									mHdTransmissionMessage, HdFileReceiveManage.this);
							ftpAppDownload.startReceiveThread();
						} else if (fileTypeEnum == FileTypeEnum.app) {

						}

					}
				}

			}
		});
	}

	public void addHdDownloadInfo(final FileTypeEnum fileTypeEnum,
			final String fileName) {
		// Counted when a file starts, not when it finishes, so downloadNum equals total once the
		// last file has begun; completion is only checked from onHdDownloadSuccess, on the
		// downloader's thread, and receiveData.
		setHdDownloadNum(1);
		handler.post(new Runnable() {

			@Override
			public void run() {
				// Each listener gets the new count before the start notice for the file it counts.
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.onHdDownloadNumChange(total, downloadNum);
					listener.onHdDownloadStart(fileTypeEnum, fileName);
				}
			}
		});
	}

	/**
	 * 文件接收进度
	 * 
	 * @param fileTypeEnum
	 * @param fileName
	 * @param loadSize
	 * @param progress
	 */
	public void onHdDownloadProgress(final FileTypeEnum fileTypeEnum,
			final String fileName, final long loadSize, final long progress) {
		// Values are forwarded unchanged; this class keeps no per-file progress.
		handler.post(new Runnable() {

			@Override
			public void run() {
				for (OnHdReceiveListener listener : onHdReceiveListeners) {
					listener.onHdDownloadProgress(fileTypeEnum, fileName,
							loadSize, progress);
				}
			}
		});
	}

	/**
	 * 添加监听
	 * 
	 * @param receiveListener
	 */
	public void addHdReceiveListener(OnHdReceiveListener receiveListener) {
		// Being a CopyOnWriteArrayList, the list lets a listener be added or removed while the
		// main thread iterates it without disturbing that loop; the change applies from the next
		// notification.
		onHdReceiveListeners.add(receiveListener);
	}

	/**
	 * 移除监听
	 * 
	 * @param receiveListener
	 */
	public void removeHdReceiveListener(OnHdReceiveListener receiveListener) {
		// Removes one matching entry by equals, so a listener added twice must be removed twice.
		onHdReceiveListeners.remove(receiveListener);
	}

	/**
	 * 接收监听
	 * 
	 */
	public interface OnHdReceiveListener {
		// 等待接收手机信息
		void onHdWaitReceivePhoneInfo(PhoneType phoneType);

		// 等待接收信息(不包括手机信息)
		void onHdWaitReceiveFileInfo(FileTypeEnum fileTypeEnum, int size);

		// 进度变化
		void onHdDownloadNumChange(int total, int num);

		// 开始传输其他文件
		void onHdDownloadStart(FileTypeEnum fileTypeEnum, String fileName);

		// 手机信息接收完成
		void onHdPhoneInfo(PhoneType phoneType, StateType stateType);

		// 文件接收完成（不包括手机信息）
		void onHdDownloadSuccess(FileTypeEnum fileTypeEnum, String fileName,
				StateType stateType);

		// 开始接收某类文件
		void onHdMediaDownloadStart(FileTypeEnum fileTypeEnum, int fileCount,
				int downloadNum);

		// 接收完成
		void onHdReceiveComplete(int total);

		// 文件接收进度
		void onHdDownloadProgress(FileTypeEnum fileTypeEnum, String fileName,
				long loadSize, long progress);

		/**
		 * Called on the main thread once a whole type is done, before this manager starts the next
		 * type's downloader.
		 */
		void onHdDownloadComplete(FileTypeEnum fileTypeEnum);

		/**
		 * Sent from setHdReceiving after the FTP download has been stopped.
		 */
		void stopHdReceive();

	}

}
