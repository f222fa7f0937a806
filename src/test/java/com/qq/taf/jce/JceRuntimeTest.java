/*
 * Round-trips Jce structs through UniAttribute and JceCodec. The tests check that nested structs,
 * raw lists, boxed ints and byte arrays come back equal and with their own types. They also check
 * that a downstream packet keeps its body and its nested attribute map, and that a missing
 * required tag or truncated bytes throw JceDecodeException. The decode helper is the one shared
 * path that reading uses.
 */
package com.qq.taf.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfBusiControl;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.util.JceCodec;
import com.tencent.wns.util.JceUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import upp.stEvent;
import upp.stEventListByNumReq;
import upp.stEventListByNumRsp;
import upp.stEventPhoto;
import upp.stEventRsp;
import upp.stReqComm;
import upp.stRspComm;

public class JceRuntimeTest {

	/** The attribute map that a reader of the packet gets from its bytes. */
	static UniAttribute decode(byte[] data) {
		// The name encoding is set before decode, as a reader of the packet does.
		UniAttribute ua = new UniAttribute();
		ua.setEncodeName("utf-8");
		ua.decode(data);
		return ua;
	}

	@Test
	public void valuesComeBackWithTheirTypesWithoutPrototype() {
		stEventPhoto photo = new stEventPhoto();
		photo.sPhotoId = "p1";
		photo.iUploadTime = 1400000000L;
		photo.mapExt = new HashMap();
		photo.mapExt.put("video", "1");
		stEventRsp eventRsp = new stEventRsp();
		// The negative long checks that signed values survive the trip.
		eventRsp.event = new stEvent("e1", "Trip", 1399000000L, -3L, null);
		eventRsp.vtPhoto = new ArrayList<stEventPhoto>(Arrays.asList(photo));
		stEventListByNumRsp rsp = new stEventListByNumRsp();
		rsp.rspComm = new stRspComm();
		// The raw lists carry no element type, so only the encoded data can tell the reader to
		// build stEventRsp and stEvent objects.
		rsp.eventListRsp = new ArrayList(Arrays.asList(eventRsp));
		rsp.iFinish = 1;
		rsp.vtEvent = new ArrayList(Arrays.asList(eventRsp.event));

		UniAttribute ua = new UniAttribute();
		ua.put("EventListByNum", rsp);
		ua.put("conf_info_rsp_len", Integer.valueOf(7));
		ua.put("conf_info_rsp", new byte[] { 1, 0, -1 });
		// get is called later with no prototype object, so each value's type must come from the
		// bytes alone.
		UniAttribute back = decode(ua.encode());

		stEventListByNumRsp r = back.get("EventListByNum");
		assertEquals(rsp, r);
		assertTrue(r.eventListRsp.get(0) instanceof stEventRsp);
		assertTrue(r.vtEvent.get(0) instanceof stEvent);
		// The int comes back boxed as Integer, not widened to another number type.
		assertEquals(7, (int) (Integer) back.get("conf_info_rsp_len"));
		assertArrayEquals(new byte[] { 1, 0, -1 }, (byte[]) back.get("conf_info_rsp"));
		// An absent key gives null, not an exception.
		assertNull(back.get("absent"));
	}

	@Test
	public void downstreamPacketKeepsBodyAndExtra() {
		QmfBusiControl ctl = new QmfBusiControl();
		ctl.compFlag = 1;
		UniAttribute extra = new UniAttribute();
		extra.put("busiCompCtl", ctl);
		QmfDownstream down = new QmfDownstream();
		down.Seq = 42;
		down.ServiceCmd = "albumManage.EventListByNum";
		down.BusiBuff = new byte[] { 9, 8, 7 };
		// Extra holds a whole encoded UniAttribute, so it is decoded a second time below.
		down.Extra = extra.encode();

		// serialize is JceCodec's, inherited through JceUtil. deserialize builds the struct from
		// its class.
		QmfDownstream back = (QmfDownstream) JceCodec.deserialize(QmfDownstream.class, JceUtil.serialize(down));
		assertEquals(42, back.getSeq());
		assertEquals(down.ServiceCmd, back.ServiceCmd);
		assertArrayEquals(down.BusiBuff, back.getBusiBuff());
		assertEquals(1, ((QmfBusiControl) decode(back.Extra).get("busiCompCtl")).compFlag);
	}

	@Test
	public void missingRequiredFieldOrBrokenDataThrows() {
		JceOutputStream os = new JceOutputStream();
		// Only tag 0 is written, so tag 1 is absent when the request struct reads.
		os.write(new stReqComm(), 0);
		try {
			new stEventListByNumReq().readFrom(new JceInputStream(os.toByteArray()));
			fail("tag 1 is required");
		} catch (JceDecodeException expected) {
		}

		UniAttribute ua = new UniAttribute();
		ua.put("EventListByNum", new stEventListByNumReq(new stReqComm(), new HashMap()));
		byte[] data = ua.encode();
		try {
			// Dropping the last 3 bytes leaves a field cut short, and decoding must throw rather
			// than return partial values.
			decode(Arrays.copyOf(data, data.length - 3));
			fail("truncated data");
		} catch (JceDecodeException expected) {
		}
	}
}
