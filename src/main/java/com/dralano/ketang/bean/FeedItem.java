/*
 * Models one feed message whose payload arrives as a JSON string. arrangeDataType reads bizType,
 * parses contentJson through CommonUtil.fromJson into the matching nested bean and sets itemType,
 * which getItemType reports to the multi-item list adapter. The nested static classes are the
 * payload shapes: danger region, course share, course record (used for both class records and
 * micro-course recommendations), feedback reply, video download and record share. arrangeDataType
 * must run before getItemType or any payload getter is used, because until then itemType is 0 and
 * every payload field is null.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.util.CommonUtil;

import java.io.Serializable;

public class FeedItem implements MultiItemEntity, Serializable {
	private static final long serialVersionUID = 4728963434950777815L;
	/**
	 * 22327	int	ID
	 */
	private int id;
	/**
	 * 22327	int	业务ID
	 */
	private int bizId;
	/**
	 * 1	int	业务类型(1001危险区域；1002课程分享；1003上课记录；1004微课推荐；1005意见反馈)
	 */
	private int bizType;
	/**
	 * test.png	string	业务连接地址
	 */
	private String bizUrl;
	/**
	 * 425946	int	创建人
	 */
	private int memberId;
	/**
	 * 1493014383000	long	创建时间
	 */
	private long createdDate;
	/**
	 * 1	int	阅读状态(1已阅读；0未阅读),为了统计消息数，放在此
	 */
	private int readStatus;
	/**
	 * 内容json,根据业务类型解析
	 */
	private String contentJson;
	/**
	 * Each arrangeDataType call sets only the one payload field that matches bizType, and the
	 * others keep whatever they already held.
	 */
	private DangerRegionBean dangerRegionBean;
	private CourseShareBean courseShareBean;
	private CourseRecordBean courseRecordBean;
	/**
	 * Shares the CourseRecordBean shape with courseRecordBean but is filled only for bizType 1004.
	 */
	private CourseRecordBean microCourseBean;
	private FeedbackReplyBean feedbackReplyBean;
	/**
	 * Filled for both bizType 1006 and 1007, so itemType (6 or 7) is what tells the two apart.
	 */
	private VideoDownloadBean videoDownloadBean;
	private CourseRecordShareBean courseRecordShareBean;

	/**
	 * Row type for the list adapter: 1 to 8 mapped from bizType 1001 to 1008, or 0 while no
	 * arrangeDataType call has matched.
	 */
	private int itemType;

	/**
	 * Returns true when bizType is one of 1001 to 1008, after parsing contentJson into the payload
	 * for that type; for example, bizType 1006 sets itemType 6 and fills videoDownloadBean. Any
	 * other bizType returns false and leaves the object unchanged, so callers can tell unsupported
	 * items apart.
	 */
	public boolean arrangeDataType() {
		switch (bizType) {
		case 1001: { // 危险区域
			itemType = 1;
			dangerRegionBean = CommonUtil.fromJson(contentJson,
					DangerRegionBean.class);
			return true;
		}
		case 1002: // 课程分享
			itemType = 2;
			courseShareBean = CommonUtil.fromJson(contentJson,
					CourseShareBean.class);
			return true;
		case 1003: // 上课记录
			itemType = 3;
			courseRecordBean = CommonUtil.fromJson(contentJson,
					CourseRecordBean.class);
			return true;
		case 1004: // 微课推荐
			itemType = 4;
			microCourseBean = CommonUtil.fromJson(contentJson,
					CourseRecordBean.class);
			return true;
		case 1005: // 意见反馈与回复
			itemType = 5;
			feedbackReplyBean = CommonUtil.fromJson(contentJson,
					FeedbackReplyBean.class);
			return true;
		case 1006: // 视频下载
			itemType = 6;
			videoDownloadBean = CommonUtil.fromJson(contentJson,
					VideoDownloadBean.class);
			return true;
		// Same payload class and same field as 1006; only itemType differs.
		case 1007: // 模拟练习视频下载
			itemType = 7;
			videoDownloadBean = CommonUtil.fromJson(contentJson,
					VideoDownloadBean.class);
			return true;
		case 1008: // 上课照片已分享
			itemType = 8;
			courseRecordShareBean = CommonUtil.fromJson(contentJson,
					CourseRecordShareBean.class);
			return true;
		}
		// Unknown type, so itemType and every payload field keep their previous values.
		return false;
	}

	public int getBizId() {
		return bizId;
	}

	public int getBizType() {
		return bizType;
	}

	public String getBizUrl() {
		return bizUrl;
	}

	public String getContentJson() {
		return contentJson;
	}

	public CourseRecordBean getCourseRecordBean() {
		return courseRecordBean;
	}

	public CourseRecordShareBean getCourseRecordShareBean() {
		return courseRecordShareBean;
	}

	public CourseShareBean getCourseShareBean() {
		return courseShareBean;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public DangerRegionBean getDangerRegionBean() {
		return dangerRegionBean;
	}

	public FeedbackReplyBean getFeedbackReplyBean() {
		return feedbackReplyBean;
	}

	public int getId() {
		return id;
	}

	/**
	 * Required by MultiItemEntity. The value has meaning only after arrangeDataType has returned
	 * true.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}

	public int getMemberId() {
		return memberId;
	}

	public CourseRecordBean getMicroCourseBean() {
		return microCourseBean;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public VideoDownloadBean getVideoDownloadBean() {
		return videoDownloadBean;
	}

	/**
	 * Payload for bizType 1003 and 1004. Every field is a String, including time and timeGap, so
	 * any arithmetic needs parsing by the caller.
	 */
	public static class CourseRecordBean implements Serializable {
		private static final long serialVersionUID = -4407831022150459880L;
		/**
		 * 班级
		 */
		private String className;
		/**
		 * 上课视频封面图片地址
		 */
		private String photo;
		/**
		 * 完成时间
		 */
		private String time;
		/**
		 * 下课时间-上课时间 分钟
		 */
		private String timeGap;
		/**
		 * 课程名称
		 */
		private String title;
		/**
		 * 类型
		 */
		private String type;

		public String getClassName() {
			return className;
		}

		public String getPhoto() {
			return photo;
		}

		public String getTime() {
			return time;
		}

		public String getTimeGap() {
			return timeGap;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * Payload for bizType 1002.
	 */
	public static class CourseShareBean implements Serializable {
		private static final long serialVersionUID = 1943374200708164931L;
		/**
		 * 分享时间
		 */
		private String shareTime;
		/**
		 * 教师名称
		 */
		private String teacherName;
		/**
		 * 课程标题
		 */
		private String title;

		public String getShareTime() {
			return shareTime;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public String getTitle() {
			return title;
		}
	}

	/**
	 * Payload for bizType 1001.
	 */
	public static class DangerRegionBean implements Serializable {
		private static final long serialVersionUID = -6136121267911639274L;
		/**
		 * 发生时间
		 */
		private String happenTime;
		/**
		 * 题目图片地址
		 */
		private String photo;
		/**
		 * 来源
		 */
		private String regionName;
		/**
		 * 学员姓名
		 */
		private String studentNames;
		/**
		 * 题目
		 */
		private String title;

		public String getHappenTime() {
			return happenTime;
		}

		public String getPhoto() {
			return photo;
		}

		public String getRegionName() {
			return regionName;
		}

		public String getStudentNames() {
			return studentNames;
		}

		public String getTitle() {
			return title;
		}
	}

	/**
	 * Payload for bizType 1005.
	 */
	public static class FeedbackReplyBean implements Serializable {
		private static final long serialVersionUID = -262181933660093395L;
		/**
		 * 反馈
		 */
		private String feedback;
		/**
		 * 回复
		 */
		private String reply;
		/**
		 * 时间
		 */
		private String time;
		/**
		 * 标题
		 */
		private String title;

		public String getFeedback() {
			return feedback;
		}

		public String getReply() {
			return reply;
		}

		public String getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}
	}

	/**
	 * Payload for bizType 1006 and 1007.
	 */
	public static class VideoDownloadBean implements Serializable {
		/**
		 * 图片地址
		 */
		private String photo;
		/**
		 * 标题
		 */
		private String title;
		/**
		 * 连接地址
		 */
		private String url;

		public String getPhoto() {
			return photo;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Payload for bizType 1008.
	 */
	public static class CourseRecordShareBean implements Serializable {
		/**
		 * 图片地址
		 */
		private String photo;
		/**
		 * 班级
		 */
		private String shareName;
		/**
		 * 时间
		 */
		private String time;
		/**
		 * 课程标题
		 */
		private String title;

		public String getPhoto() {
			return photo;
		}

		public String getShareName() {
			return shareName;
		}

		public String getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}
	}
}
