/*
 * Coordinates one incoming transfer on the receiving side. receive takes the sender's
 * TransmissionMessage, adds up the expected files, starts the first category downloader for the
 * message's file switch type, and starts writing phone records. The public callbacks raise the
 * shared total and downloadNum counters through synchronized adders and repost each event to the
 * registered listeners on the main thread. onDownloadComplete moves on to the next category's
 * downloader, and receiveComplete reports onReceiveComplete once the file flag and the phone-info
 * flag are both set, then notifies the message service. receive must run before
 * onDownloadComplete, which reads the stored message.
 */
package com.eldaren.fileexchange.handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydadex.library.ftp.AppFtpClientManage;
import com.eldaren.fileexchange.download.FtpAppDownload;
import com.eldaren.fileexchange.download.FtpImageDownload;
import com.eldaren.fileexchange.download.FtpMusicDownload;
import com.eldaren.fileexchange.download.FtpOtherDownload;
import com.eldaren.fileexchange.download.FtpPdfDownload;
import com.eldaren.fileexchange.download.FtpVideoDownload;
import com.eldaren.fileexchange.download.FtpWordDownload;
import com.eldaren.fileexchange.download.FtpZipDownload;
import com.eldaren.fileexchange.download.PhoneRecordWrite;
import com.eldaren.fileexchange.entity.AppInfo;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.entity.LocalPdf;
import com.eldaren.fileexchange.entity.LocalVideo;
import com.eldaren.fileexchange.entity.LocalWord;
import com.eldaren.fileexchange.entity.LocalZip;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.enums.PhoneType;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.wifi.socket.ConnectionManage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * getInstance hands out one shared instance, and its fields describe the single transfer in
 * progress, so each receive call resets them.
 */
public class FileReceiveManage {

    /**
     * Every listener callback goes through this main-looper handler, so listeners run on the main
     * thread while the counters change on whichever thread calls in.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private static FileReceiveManage mFileReceiveManage;
    /**
     * Holds the message from the latest receive; onDownloadComplete reads its file switch type, so
     * the field is null until receive has run.
     */
    private TransmissionMessage mTransmissionMessage = null;
    /**
     * Completion needs this flag and isWritePhoneInfoComplete to be true together; the posted
     * check clears both when it fires, and only receive sets the phone flag, so completion is
     * reported once per receive.
     */
    private boolean isWriteFileComplete = false;
    private boolean isWritePhoneInfoComplete = false;
    private boolean isReceiveing = false;
    /**
     * Expected items: the file list sizes plus one for each onWaitReceivePhoneInfo call. Apart
     * from the reset in receive, it changes only through setTotalNum.
     */
    private int total = 0;
    /**
     * Items counted so far: one per addDownloadInfo call and one per successful setPhoneInfo call,
     * all added through setDownloadNum.
     */
    private int downloadNum = 0;
    /**
     * A copy-on-write list lets listeners be added or removed while the main thread is iterating
     * over it, without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnReceiveListener> OnReceiveListeners = new CopyOnWriteArrayList<OnReceiveListener>();
    public static FileReceiveManage getInstance() {
        if (mFileReceiveManage == null) {
            mFileReceiveManage = new FileReceiveManage();
        }
        return mFileReceiveManage;
    }

    public boolean isReceiveing() {
        return isReceiveing;
    }

    /**
     * Every call stops the FTP download and tells listeners stopReceive, whatever value is passed.
     * Clearing both completion flags keeps an already posted completion check from firing. The
     * counters are left alone until the next receive.
     */
    public void setReceiveing(boolean receiveing) {
        isReceiveing = receiveing;
        isWritePhoneInfoComplete = false;
        isWriteFileComplete = false;
        AppFtpClientManage.getInstance().stopDownload();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.stopReceive();
                }
            }
        });
    }

    /**
     * Example: switch type 0 with 3 images and 2 videos posts two wait events, leaves total at 5,
     * starts FtpImageDownload, and leaves the rest to onDownloadComplete.
     */
    public void receive(final TransmissionMessage message) {
        isReceiveing = true;
        isWritePhoneInfoComplete = false;
        // Starts as true so that a message with no file lists counts as file-complete; each
        // non-empty category below sets it back to false.
        isWriteFileComplete = true;
        this.total = 0;
        this.downloadNum = 0;
        this.mTransmissionMessage = message;
        ConnectionManage.getInstance().sendToMessageService(MessageType.receiveing);
        List<LocalMusic> mSelectMusicLists = message.getmSelectMusicLists();
        List<LocalVideo> mSelectVideoLists = message.getmSelectVideoLists();
        List<LocalImage> mSelectImageLists = message.getmSelectImageLists();
        List<AppInfo> mSelectAppLists = message.getmSelectAppLists();
        List<LocalWord> mSelectWordLists = message.getmSelectWordLists();
        List<LocalPdf> mSelectPdfLists = message.getmSelectPdfLists();
        List<LocalZip> mSelectZipLists = message.getmSelectZipLists();
        List<LocalOther> mSelectOtherLists = message.getmSelectOtherLists();

        // The eight checks run in a fixed order and add up; each one contributes its list size to
        // total and posts a wait event that carries that size.
        if (mSelectVideoLists != null && mSelectVideoLists.size() > 0) {
            onWaitReceiveFileInfo(FileTypeEnum.video, mSelectVideoLists.size());
            setTotalNum(mSelectVideoLists.size());
            isWriteFileComplete = false;
        }
        if (mSelectMusicLists != null && mSelectMusicLists.size() > 0) {
            onWaitReceiveFileInfo(FileTypeEnum.music, mSelectMusicLists.size());
            setTotalNum(mSelectMusicLists.size());
            isWriteFileComplete = false;
        }
        if (mSelectImageLists != null && mSelectImageLists.size() > 0) {
            onWaitReceiveFileInfo(FileTypeEnum.image, mSelectImageLists.size());
            setTotalNum(mSelectImageLists.size());
            isWriteFileComplete = false;
        }
        if (mSelectAppLists != null && mSelectAppLists.size() > 0) {
            onWaitReceiveFileInfo(FileTypeEnum.app, mSelectAppLists.size());
            setTotalNum(mSelectAppLists.size());
            isWriteFileComplete = false;
        }
        if (mSelectWordLists != null && mSelectWordLists.size() > 0) {
            onWaitReceiveFileInfo(FileTypeEnum.word, mSelectWordLists.size());
            setTotalNum(mSelectWordLists.size());
            isWriteFileComplete = false;
        }
        if (mSelectPdfLists != null && mSelectPdfLists.size() > 0) {
            onWaitReceiveFileInfo(FileTypeEnum.pdf, mSelectPdfLists.size());
            setTotalNum(mSelectPdfLists.size());
            isWriteFileComplete = false;
        }
        if (mSelectZipLists != null && mSelectZipLists.size() > 0) {
            onWaitReceiveFileInfo(FileTypeEnum.zip, mSelectZipLists.size());
            setTotalNum(mSelectZipLists.size());
            isWriteFileComplete = false;
        }
        if (mSelectOtherLists != null && mSelectOtherLists.size() > 0) {
            onWaitReceiveFileInfo(FileTypeEnum.other, mSelectOtherLists.size());
            setTotalNum(mSelectOtherLists.size());
            isWriteFileComplete = false;
        }

        // Starts only the first non-empty category of the chain for this switch type. If every
        // list in the chain is empty, no downloader starts here.
        if (message.getFileSwitchType() == 3) {
            if (mSelectWordLists != null && mSelectWordLists.size() > 0) {
                new FtpWordDownload(message, this).startThread();
            } else if (mSelectPdfLists != null && mSelectPdfLists.size() > 0) {
                new FtpPdfDownload(message, this).startThread();
            } else if (mSelectZipLists != null && mSelectZipLists.size() > 0) {
                new FtpZipDownload(message, this).startThread();
            }
        } else if (message.getFileSwitchType() == 1 || message.getFileSwitchType() == 4) {
            if (mSelectImageLists != null && mSelectImageLists.size() > 0) {
                new FtpImageDownload(message, this).startThread();
            } else if (mSelectMusicLists != null && mSelectMusicLists.size() > 0) {
                new FtpMusicDownload(message, this).startThread();
            } else if (mSelectVideoLists != null && mSelectVideoLists.size() > 0) {
                new FtpVideoDownload(message, this).startThread();
            } else if (mSelectOtherLists != null && mSelectOtherLists.size() > 0) {
                new FtpOtherDownload(message, this).startThread();
            }
        } else {
            if (mSelectImageLists != null && mSelectImageLists.size() > 0) {
                new FtpImageDownload(message, this).startThread();
            } else if (mSelectMusicLists != null && mSelectMusicLists.size() > 0) {
                new FtpMusicDownload(message, this).startThread();
            } else if (mSelectVideoLists != null && mSelectVideoLists.size() > 0) {
                new FtpVideoDownload(message, this).startThread();
            } else if (mSelectAppLists != null && mSelectAppLists.size() > 0) {
                new FtpAppDownload(message, this).startThread();
            }
        }
        Log.i("sockerMessage", "开始下载文件>");
        // The phone-info flag is set as soon as start returns, not when writing ends, so the check
        // that follows depends only on the file counters.
        new PhoneRecordWrite(message, this).start();
        isWritePhoneInfoComplete = true;
        // With no file lists, both flags are already true and this call can report completion at
        // once. Otherwise the posted check fails until a later call finds total equal to
        // downloadNum.
        receiveComplete();
    }

    /**
     * The counter comparison runs at once under the instance lock, but the flag test runs later on
     * the main thread and reads both flags as they are at that moment.
     */
    private synchronized void receiveComplete() {
        // Once set, isWriteFileComplete stays true until the posted check fires, so a later count
        // change cannot undo it.
        if (total == downloadNum) {
            isWriteFileComplete = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isWriteFileComplete && isWritePhoneInfoComplete) {
                    isWritePhoneInfoComplete = false;
                    isWriteFileComplete = false;
                    for (OnReceiveListener listener : OnReceiveListeners) {
                        listener.onReceiveComplete(total);
                    }
                    // The receiving state ends before receive_complete is sent, so isReceiveing
                    // already reads false while the service is told.
                    isReceiveing = false;
                    ConnectionManage.getInstance().sendToMessageService(MessageType.receive_complete);
                }
            }
        });
    }

    private synchronized void setDownloadNum(int num) {
        downloadNum += num;
    }

    /**
     * Only a success result counts toward downloadNum, and this path does not call receiveComplete
     * itself.
     */
    public void setPhoneInfo(final PhoneType mPhoneType, final StateType stateType) {
        if (stateType == StateType.success) {
            setDownloadNum(1);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.onPhoneInfo(mPhoneType, stateType);
                    // total and downloadNum are read when the runnable runs, so listeners may see
                    // counts that already include later increments.
                    listener.onDownloadNumChange(total, downloadNum);
                }
            }
        });
    }

    /**
     * Each announced phone record adds one to total, so it must be matched by a successful
     * setPhoneInfo call before the counts can be equal.
     */
    public void onWaitReceivePhoneInfo(final PhoneType phoneType) {
        setTotalNum(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.onWaitReceivePhoneInfo(phoneType);
                    listener.onDownloadNumChange(total, downloadNum);
                }
            }
        });
    }

    /**
     * The total parameter shadows the field: listeners get this category's own count, and the
     * field is not touched here.
     */
    public void onWaitReceiveFileInfo(final FileTypeEnum fileTypeEnum, final int total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.onWaitReceiveFileInfo(fileTypeEnum, total);
                }
            }
        });
    }

    public synchronized void setTotalNum(int num) {
        total += num;
    }

    /**
     * The completion check runs on the calling thread and is posted after the listener callback, so
     * onReceiveComplete always follows the last onDownloadSuccess.
     */
    public void onDownloadSuccess(final FileTypeEnum fileTypeEnum, final String path, final StateType stateType) {
        // Success does not raise downloadNum, because addDownloadInfo already counted the item;
        // the receiveComplete call below therefore compares total with the number of downloads
        // announced.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.onDownloadSuccess(fileTypeEnum, path, stateType);
                }
            }
        });
        receiveComplete();
    }

    public void onMediaDownloadStart(final FileTypeEnum fileTypeEnum, final int size, final int total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.onMediaDownloadStart(fileTypeEnum, size, total);
                }
            }
        });
    }

    /**
     * Chains to the next category downloader by file switch type. Type 0 and types other than 1, 3
     * and 4 run image, music, video, app. The next downloader starts even if its
     * list is empty.
     */
    public void onDownloadComplete(final FileTypeEnum fileTypeEnum) {
        // Runs on the main thread, so the next downloader is created there only after listeners
        // have been told that the category ended.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.onDownloadComplete(fileTypeEnum);
                }

                // Type 3 moves from word to pdf to zip; after zip nothing starts.
                if (mTransmissionMessage.getFileSwitchType() == 3) {
                    if (fileTypeEnum == FileTypeEnum.word) {
                        new FtpPdfDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                    } else if (fileTypeEnum == FileTypeEnum.pdf) {
                        new FtpZipDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                    }
                } else if (mTransmissionMessage.getFileSwitchType() == 1 || mTransmissionMessage.getFileSwitchType() == 4) {
                    if (fileTypeEnum == FileTypeEnum.image) {
                        new FtpMusicDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                    } else if (fileTypeEnum == FileTypeEnum.music) {
                        new FtpVideoDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                    } else if (fileTypeEnum == FileTypeEnum.video) {
                        // In types 1 and 4, other is the last link. The app branch does nothing,
                        // because app never starts in this chain.
                        new FtpOtherDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                    } else if (fileTypeEnum == FileTypeEnum.app) {

                    }
                } else {
                    if (mTransmissionMessage.getFileSwitchType() == 0) {
                        if (fileTypeEnum == FileTypeEnum.image) {
                            new FtpMusicDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                        } else if (fileTypeEnum == FileTypeEnum.music) {
                            new FtpVideoDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                        } else if (fileTypeEnum == FileTypeEnum.video) {
                            // After app nothing further starts, so the end of the transfer depends
                            // on receiveComplete finding the counters equal.
                            new FtpAppDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                        } else if (fileTypeEnum == FileTypeEnum.app) {

                        }
                    } else {
                        if (fileTypeEnum == FileTypeEnum.image) {
                            new FtpMusicDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                        } else if (fileTypeEnum == FileTypeEnum.music) {
                            new FtpVideoDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                        } else if (fileTypeEnum == FileTypeEnum.video) {
                            new FtpAppDownload(mTransmissionMessage, FileReceiveManage.this).startThread();
                        } else if (fileTypeEnum == FileTypeEnum.app) {

                        }
                    }

                }
            }
        });
    }

    /**
     * Counts the item when its download is announced, before any bytes arrive, and then reports
     * the new counts ahead of onDownloadStart.
     */
    public void addDownloadInfo(final FileTypeEnum fileTypeEnum, final String path) {
        setDownloadNum(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.onDownloadNumChange(total, downloadNum);
                    listener.onDownloadStart(fileTypeEnum, path);
                }
            }
        });
    }

    public void onDownloadProgress(final FileTypeEnum fileTypeEnum, final String savePath, final long totalBytes, final long percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveListener listener : OnReceiveListeners) {
                    listener.onDownloadProgress(fileTypeEnum, savePath, totalBytes, percent);
                }
            }
        });
    }

    /**
     * The singleton keeps a reference to each listener until removeRecyiveListener is called.
     */
    public void addRecyiveListener(OnReceiveListener receiveListener) {
        OnReceiveListeners.add(receiveListener);
    }

    public void removeRecyiveListener(OnReceiveListener receiveListener) {
        OnReceiveListeners.remove(receiveListener);
    }

    /**
     * Every method is called on the main thread through handler; onReceiveComplete receives the
     * final total as len.
     */
    public interface OnReceiveListener {
        public void stopReceive();

        public void onMediaDownloadStart(final FileTypeEnum fileTypeEnum, final int size, final int total);

        public void onWaitReceivePhoneInfo(final PhoneType phoneType);

        public void onWaitReceiveFileInfo(final FileTypeEnum fileTypeEnum, final int total);

        public void onPhoneInfo(final PhoneType mPhoneType, final StateType stateType);

        public void onDownloadStart(final FileTypeEnum fileTypeEnum, final String path);

        public void onDownloadProgress(final FileTypeEnum fileTypeEnum, final String savePath, final long totalBytes, final long percent);

        public void onDownloadSuccess(final FileTypeEnum fileTypeEnum, final String path, final StateType stateType);

        public void onDownloadComplete(final FileTypeEnum fileTypeEnum);

        /**
         * Gets the field values at delivery time, with total including the expected phone records.
         */
        public void onDownloadNumChange(final int total, final int downloadNum);

        public void onReceiveComplete(int len);
    }

}
