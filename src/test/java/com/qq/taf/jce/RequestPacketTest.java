/*
 * Builds an EventListByNum request with a common part and a page map, encodes it with uin 10001,
 * and decodes it through JceRuntimeTest.decode to get back the uin and an equal but separate
 * struct. It then sends the same struct with a null map and checks that the field comes back null
 * while reqComm still matches.
 */
package com.qq.taf.jce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wnshelper.transfer.Request;

import org.junit.Test;

import java.util.HashMap;

import upp.stEventListByNumReq;
import upp.stReqComm;

public class RequestPacketTest {

	@Test
	public void requestPacketDecodesBackToEqualStruct() {
		stEventListByNumReq req = new stEventListByNumReq();
		req.reqComm = new stReqComm();
		req.reqComm.setSUserId("144115198000000001");
		req.reqComm.iPlat = 2;
		req.mapNextStart = new HashMap();
		req.mapNextStart.put("201403", "相册 12");
		Request request = new Request("EventListByNum", req);
		request.setUin(10001L);

		UniAttribute ua = JceRuntimeTest.decode(request.encodePacket());
		assertEquals(Long.valueOf(10001L), ua.get("uin"));
		stEventListByNumReq back = ua.get("EventListByNum");
		assertNotSame(req, back);
		assertEquals(req, back);

		// The first page goes out without mapNextStart: the required field stays null, not missing.
		req.mapNextStart = null;
		back = JceRuntimeTest.decode(new Request("EventListByNum", req).encodePacket()).get("EventListByNum");
		assertNull(back.mapNextStart);
		assertEquals(req.reqComm, back.reqComm);
	}
}
