/*
 * Reads and writes rows of the mobile_image SQLite table and maps them to and from MobileImage
 * objects. Every method first calls tryUpgrade on the shared helper before it opens the database.
 * insertAll upserts a batch. The readers return active images of a type, images still needing
 * download, or one image by id. deleteAllNotIn removes stale rows of the given types and returns
 * what it removed, so the caller can act on those images.
 */
package com.bratanor.app.db.images;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bratanor.app.old.ApplicationData;
import com.bratanor.app.old.db.BratanorDbHelper;
import com.bratanor.hyperinutils.models.MobileImage;

import java.util.ArrayList;
import java.util.List;

public class MobileImageDao {

	/**
	 * Read once, when this class is initialized, from the application-wide holder; all methods
	 * share this one helper.
	 */
	public static BratanorDbHelper dbHelper = ApplicationData.dbHelper;
	
	/**
	 * Upserts the batch in one transaction, so either every row is written or, if anything throws,
	 * none are. An empty list commits nothing.
	 */
	public static void insertAll(List<MobileImage> mobileImages) {
		dbHelper.tryUpgrade();
		SQLiteDatabase db = dbHelper.getWritableDb();
		db.beginTransaction();
		try {
			for(MobileImage mobileImage : mobileImages) {
				ContentValues values = new ContentValues();
				values.put("id", mobileImage.getMobileImageId());
				values.put("url", mobileImage.getUrl());
				values.put("type", mobileImage.getType().name());
				values.put("image_data_id", mobileImage.getImageDataId());
				values.put("active", mobileImage.getActive());
				// Left out when null, so an insert keeps the column default and an update keeps
				// the stored downloaded id rather than clearing it.
				if(mobileImage.getDownloadedImageDataId() != null) {
					values.put("downloaded_image_data_id", mobileImage.getDownloadedImageDataId());
				}
				values.put("image_downloading", mobileImage.getDownloading());
				values.put("image_link", mobileImage.getLink());
				// CONFLICT_IGNORE makes the insert return -1 instead of throwing when a row with
				// the same key already exists.
				int id = (int) db.insertWithOnConflict("mobile_image", null, values, SQLiteDatabase.CONFLICT_IGNORE);
				if (id == -1) { // If the item already exists, update it
					db.update("mobile_image", values, "id=?", new String[]{String.valueOf(mobileImage.getMobileImageId())});
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Returns only rows with active = 1 and the given type name; the list is empty when nothing
	 * matches or no database is available.
	 */
	public static List<MobileImage> getActiveByType(String type) {
		List<MobileImage> mobileImages = new ArrayList<>();
		dbHelper.tryUpgrade();
		SQLiteDatabase db = dbHelper.getReadableDb();
		if(db != null) {
			Cursor cursor = db.query(true,
					"mobile_image",
					null,
					"active == ? AND type == ?",
					new String[] {
							String.valueOf(1),
							type
					},
					null, null, null, null
			);
			while (cursor.moveToNext()) {
				// A null downloaded id stays null in the object, while getLong would turn it into
				// a number.
				int downloadedIdColumn = cursor.getColumnIndexOrThrow("downloaded_image_data_id");
				MobileImage mobileImage = new MobileImage(
						cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
						cursor.getLong(cursor.getColumnIndexOrThrow("id")),
						cursor.getString(cursor.getColumnIndexOrThrow("url")),
						MobileImage.ImageType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type"))),
						cursor.getLong(cursor.getColumnIndexOrThrow("image_data_id")),
						cursor.getInt(cursor.getColumnIndexOrThrow("active")) == 1,
						cursor.isNull(downloadedIdColumn) ? null : Long.valueOf(cursor.getLong(downloadedIdColumn)),
						cursor.getInt(cursor.getColumnIndexOrThrow("image_downloading")) == 1,
						cursor.getString(cursor.getColumnIndexOrThrow("image_link"))
				);
				mobileImages.add(mobileImage);
			}
			cursor.close();
		}
		return mobileImages;
	}
	
	/**
	 * Lists images not already downloading whose stored image data differs from the downloaded
	 * copy.
	 */
	public static List<MobileImage> getToDownload() {
        List<MobileImage> mobileImages = new ArrayList<>();
        dbHelper.tryUpgrade();
        SQLiteDatabase db = dbHelper.getReadableDb();
        if(db != null) {
            // In SQL, comparing with NULL gives NULL, not true, so the explicit "is null" check is
            // needed to include images never downloaded.
            Cursor cursor = db.query(true,
                    "mobile_image",
                    null,
                    "image_downloading = 0 and (image_data_id != downloaded_image_data_id or downloaded_image_data_id is null)",
                    null,
                    null, null, null, null
            );
            while (cursor.moveToNext()) {
            	MobileImage mobileImage = getFromCursor(cursor);
                mobileImages.add(mobileImage);
            }
            cursor.close();
        }
        return mobileImages;
	}

	/**
	 * Looks up one active image by type and id, with the id passed as a string parameter.
	 */
	public static MobileImage getMobileImageById(String type, String imageId) {
		dbHelper.tryUpgrade();
		SQLiteDatabase db = dbHelper.getReadableDb();
		// If no row matches or the database is unavailable, this starting instance comes back
		// unchanged; if several rows match, the last row's values win.
		MobileImage mobileImage = MobileImage.Companion.getInstance();
		if(db != null) {
			Cursor cursor = db.query(true,
					"mobile_image",
					null,
					"active == ? AND type == ? AND id== ?",
					new String[] {
							String.valueOf(1),
							type,
							imageId
					},
					null, null, null, null
			);
			while (cursor.moveToNext()) {
				mobileImage.setUid(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
				mobileImage.setMobileImageId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
				mobileImage.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
				mobileImage.setType(MobileImage.ImageType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type"))));
				mobileImage.setImageDataId(cursor.getLong(cursor.getColumnIndexOrThrow("image_data_id")));
				mobileImage.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("active")) == 1);
				mobileImage.setDownloadedImageDataId(cursor.getLong(cursor.getColumnIndexOrThrow("downloaded_image_data_id")));
				mobileImage.setDownloading(cursor.getInt(cursor.getColumnIndexOrThrow("image_downloading")) == 1);
				mobileImage.setLink(cursor.getString(cursor.getColumnIndexOrThrow("image_link")));
			}
			cursor.close();
		}
		return mobileImage;
	}

	/**
	 * Overwrites every mapped column, including the downloaded id, of the row whose id matches; no
	 * row is created if none matches.
	 */
	public static void update(MobileImage mobileImage) {
		dbHelper.tryUpgrade();
		SQLiteDatabase db = dbHelper.getWritableDb();
		ContentValues values = new ContentValues();
		values.put("id", mobileImage.getMobileImageId());
		values.put("url", mobileImage.getUrl());
		values.put("type", mobileImage.getType().name());
		values.put("image_data_id", mobileImage.getImageDataId());
		values.put("active", mobileImage.getActive());
		values.put("downloaded_image_data_id", mobileImage.getDownloadedImageDataId());
		values.put("image_downloading", mobileImage.getDownloading());
		values.put("image_link", mobileImage.getLink());
		db.update("mobile_image", values, "id=?", new String[]{String.valueOf(mobileImage.getMobileImageId())});
	}

	/**
	 * Unlike getActiveByType, this reads the downloaded id with getLong and does not check for
	 * null.
	 */
	private static MobileImage getFromCursor(Cursor cursor) {
		MobileImage mobileImage = new MobileImage(
				cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
				cursor.getLong(cursor.getColumnIndexOrThrow("id")),
				cursor.getString(cursor.getColumnIndexOrThrow("url")),
				MobileImage.ImageType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type"))),
				cursor.getLong(cursor.getColumnIndexOrThrow("image_data_id")),
				cursor.getInt(cursor.getColumnIndexOrThrow("active")) == 1,
				cursor.getLong(cursor.getColumnIndexOrThrow("downloaded_image_data_id")),
				cursor.getInt(cursor.getColumnIndexOrThrow("image_downloading")) == 1,
				cursor.getString(cursor.getColumnIndexOrThrow("image_link"))
		);
		return mobileImage;
	}

	/**
	 * Finds and deletes rows whose type is in the given types but whose id is not among the active
	 * images, then returns those rows.
	 */
	public static List<MobileImage> deleteAllNotIn(List<MobileImage> activeMobileImages, List<MobileImage.ImageType> types) {
		dbHelper.tryUpgrade();
		SQLiteDatabase db = dbHelper.getWritableDb();
		SQLiteDatabase readDb = dbHelper.getReadableDb();
		
		// Builds a quoted SQL list, e.g. ids 4 and 7 give ('4', '7'); an empty list gives (),
		// which SQLite accepts, so NOT IN then matches every id.
		StringBuilder activeMobileImagesIdsBuilder = new StringBuilder();
		activeMobileImagesIdsBuilder.append("(");
		boolean first = true;
		for(MobileImage mobileImage : activeMobileImages) {
			if(!first) {
				activeMobileImagesIdsBuilder.append(", ");
			} else {
				first = false;
			}
			activeMobileImagesIdsBuilder.append("'")
					.append(mobileImage.getMobileImageId())
					.append("'");
		}
		activeMobileImagesIdsBuilder.append(")");

		StringBuilder imageTypesBuilder = new StringBuilder();
		imageTypesBuilder.append("(");
		first = true;
		for(MobileImage.ImageType type : types) {
			if(!first) {
				imageTypesBuilder.append(", ");
			} else {
				first = false;
			}
			imageTypesBuilder.append("'")
					.append(type.name())
					.append("'");
		}
		imageTypesBuilder.append(")");

		List<MobileImage> deletedMobileImages = new ArrayList<>();
		// Reads the rows first because after the delete below they can no longer be fetched; the
		// same WHERE clause keeps both steps on one set of rows.
		Cursor cursor = readDb.query(true,
				"mobile_image",
				null,
				"id NOT IN " + activeMobileImagesIdsBuilder.toString() + " AND " +
						"type IN " + imageTypesBuilder.toString(),
				null,
				null, null, null, null
		);
		while (cursor.moveToNext()) {
			MobileImage mobileImage = getFromCursor(cursor);
			deletedMobileImages.add(mobileImage);
		}
		cursor.close();
		// With an empty types list, "type IN ()" matches nothing, so no rows are deleted and the
		// returned list is empty.
		db.delete("mobile_image",
				"id NOT IN " + activeMobileImagesIdsBuilder.toString() + " AND " +
						"type IN " + imageTypesBuilder.toString(),
				null);
		return deletedMobileImages;
	}

}
