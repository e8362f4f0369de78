/*
 * Sends one billing SMS through the Wireless Messaging API and reports the outcome as a SEND_*
 * byte code. The constructor splits the code field at '|' into the message text and destination
 * port. Both are kept in static fields that sendMessage reads, so constructing an instance changes
 * what every later send uses. script_File_Read is a separate helper that loads a text resource.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class MsgPay{

	public String visInfo = "开启本正版游戏，只需要支付信息费2元，共需发送1条短信，2元/条(不含通信费)，合计2元。";

	static final String visTYPE_1 = "开启本正版游戏，只需要支付信息费2元，共需发送1条短信，2元/条(不含通信费)，合计2元。";
	static final String visTYPE_2 = "获得3000金币来武装自己的爱机，只需要支付信息费2元，需发送1条短信，2元/条(不含通信费)，合计2元。请注意保存以免丢失。";
	static final String visTYPE_3 = "千辛万苦打到这里，发送短信立即复活，并超值赠送1000金币，只需支付信息费2元，需发送1条短信，2元/条(不含通信费)，合计2元。";

	public static final byte SEND_SUCCESS = 0;
	public static final byte SEND_USERCANCLE = 1;
	public static final byte SEND_FAIL = 2;
	public static final byte SEND_NOREC = -1;

	/**
	 * 支付2元信息费，由于是可触发的，所以必须判断返回值。
	 *
	 * @return 发送结果，取值见 SEND_* 常量
	 */
	public byte payOneYuan(){

			byte ret_res = sendMessage();
			return ret_res;
		
	}

	// 计费端口
	static String strPort = "13800000000";

	// 指令
	static String strDictate = "13800000000";

	public static byte sendMessage() {
		byte ret = SEND_FAIL;
		MessageConnection smsConn = null;
		
		try {
			String destination = "sms://" + strPort;

			smsConn = (MessageConnection) Connector.open(destination);
			TextMessage textmessage = (TextMessage) smsConn
					.newMessage(MessageConnection.TEXT_MESSAGE);
			textmessage.setAddress(destination);
			textmessage.setPayloadText(strDictate);
			// Send the TextMessage
			smsConn.send(textmessage);

			ret = SEND_SUCCESS;
		} catch (SecurityException se) {
			ret = SEND_USERCANCLE;
			return ret;
		} catch (IOException ie) {
			ret = SEND_FAIL;

		} catch (Exception e) {
			ret = SEND_NOREC;
		} finally {
			try {
				if (smsConn != null) {
					smsConn.close();
				}
			} catch (java.io.IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return ret;
	}

	static String[] strPayFail = { "原因可能如下:", "并非中国移动用户", "电话卡已经过期",
			"余额不足", "信号不足", "其它" };
	String code;
	public MsgPay() {

		// For a code of "text|port", the part before the first '|' becomes strDictate and the part
		// after it becomes strPort.
		int i = code.indexOf("|");// 寻找分隔符“|
		strPort = code.substring(i + 1);// 得到支付端口
		strDictate = code.substring(0, i);// 得到支付指令
		
	}

	// 读取资源文件全部内容（去掉换行符），按UTF-8解码
	String script_File_Read(String strFileName) {
		String strLine = "";
		InputStream is = this.getClass().getResourceAsStream(strFileName);

		ByteArrayOutputStream baos = null;
		if (is == null)
			return "";
		baos = new ByteArrayOutputStream();
		int c = 0;
		try {
			while ((c = is.read()) != -1) {
				// CR and LF bytes are dropped before decoding, so a multi-line resource comes back
				// as one line. A missing resource or a read failure yields the empty string.
				if (!(c == '\r' || c == '\n'))
					baos.write(c);
			}
			byte[] data = baos.toByteArray();
			strLine = new String(data, "UTF-8");
			is.close();
			baos.close();

		} catch (Exception e) {

			e.printStackTrace();

		}

		return strLine;
	}
}
