package com.dorralor.kittygirl.recorder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * This class estimates remaining recording time based on available disk space
 * and the current file size.
 */
public class StorageTimeEstimator {
	private long lastFileSize; // last seen file size
	private long lastFileSampleTime; // last time the file size changed
	private long lastFreeBlocks; // number of available blocks at the last sample
							// point
	
	private long freeSpaceSampleTime;
	private int bytesPerSecond;
	private long maxFileSize; // maximum file size

	// 0 not estimated yet, 1 limited by file size, 2 limited by disk space
	private int status = 0;
	private File targetFile;

	public StorageTimeEstimator() {
	}

	/**
	 * Call before each new estimate run, so the next call takes fresh disk and file samples.
	 */
	public void reset() {
		status = 0;

		// We store the current time as the starting point for sampling the
		// available disk space. Actual sampling is done lazily.
		freeSpaceSampleTime = -1; // reset to invalid sample time

		// Also reset the last file size sample time
		lastFileSampleTime = -1;
	}

	public void setBitrate(int bitrate) {
		// Bitrate is in bits per second, so 12800 gives 1600 bytes per second. Values below 8 give
		// 0, and the estimate then divides by zero.
		bytesPerSecond = bitrate / 8;
	}

	public void setTarget(File file, long maxByte) {
		targetFile = file;
		maxFileSize = maxByte;
	}

	/*
	 * Calculate the remaining recording time
	 * 
	 * @return 剩余时间（秒）
	 */
	public long estimateRemainingSeconds() {
		// Calculate remaining allowable size
		long now = System.currentTimeMillis();
		StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		// 空闲区块个数，保留 32 个区块
		long blocks = statfs.getAvailableBlocks() - 32;
		long blkSize = statfs.getBlockSize(); // В байтах на блок

		blocks = blocks < 0 ? 0 : blocks;

		// The sample time moves only when free space changes, so a steady count keeps counting
		// down with elapsed seconds.
		if (freeSpaceSampleTime == -1 || blocks != lastFreeBlocks) {
			freeSpaceSampleTime = now;
			lastFreeBlocks = blocks;
		}

		long remAllowableSize = lastFreeBlocks * blkSize;

		// freespace_in_second(limited by free disk space)
		// 取自当前的空闲空间可录制时间，减去空间采样时间
		long remDiskSpaceSeconds = remAllowableSize / bytesPerSecond - (now - freeSpaceSampleTime) / 1000;

		// remaining recording time
		long remSeconds = remDiskSpaceSeconds;
		if (targetFile == null) {
			// 只受磁盘空间限制
			status = 2;
		} else { // recording in process, see if we run up against the maximum file size

			// Recreate the file based on the its name to request the latest
			// file length
			targetFile = new File(targetFile.getAbsolutePath());
			long fileSize = targetFile.length();

			if (lastFileSampleTime == -1 || fileSize != lastFileSize) {
				lastFileSampleTime = now;
				lastFileSize = fileSize;
			}

			// maxFileSize is in bytes. For example, 1000000 max with 200000 written at 1600 B/s
			// gives 500 s, less elapsed seconds and 1.
			long remBytes = maxFileSize - fileSize;
			// 现存文件的可录制时间，减去文件采样时间，1表示扣除1秒
			long remainingFileTimeSeconds = remBytes / bytesPerSecond - (now - lastFileSampleTime) / 1000 - 1;

			// Status names the limit reached first, and a tie counts as file size.
			status = remDiskSpaceSeconds < remainingFileTimeSeconds ? 2 : 1;
			remSeconds = Math.min(remDiskSpaceSeconds, remainingFileTimeSeconds);
		}

		return remSeconds;
	}

	/**
	 * @return 存储状态：0 未估算，1 受文件大小限制，2 受磁盘空间限制
	 */
	public int getStatus() {
		return status;
	}
}
