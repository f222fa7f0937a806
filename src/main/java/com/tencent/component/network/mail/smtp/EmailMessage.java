/*
 * Collects the sender, recipients, subject and attachment file paths of one mail and renders them
 * through toString as the header block that SmtpSender writes first into the DATA stream.
 * Recipients are held as Recipient objects in lists created on first use. Attachments are path
 * strings that SmtpSender reads and encodes itself; toString only announces them and opens the
 * first text part.
 */
package com.tencent.component.network.mail.smtp;

import java.util.ArrayList;

public class EmailMessage {
	
	/**
	 * Raw lists of Recipient; each stays null until its first add, so readers must check for null,
	 * as toString and SmtpSender do.
	 */
	ArrayList toList;
	ArrayList ccList;
	ArrayList bccList;
	/**
	 * Holds file paths as given to addAttachment, not file contents.
	 */
	ArrayList attachments;
	
	private StringBuffer header;
	private String subject;
	private String fromName;
	private String fromAddress;
	
	public void addTo(String name, String address) {
		if (toList == null) toList = new ArrayList();
		toList.add(new Recipient(name, address));
	}
	
	public ArrayList getTo() {
		return toList;
	}
	public ArrayList getCc() {
		return ccList;
	}
	public ArrayList getBcc() {
		return bccList;
	}
	
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public void addAttachment(String name) {
		if (attachments == null) attachments = new ArrayList();
		attachments.add(name);
	}
	
	public ArrayList getAttachments() {
		return attachments;
	}

	/**
	 * Every header line ends in CRLF and the block ends with an empty line, so anything written
	 * after this string is body text. A recipient added as addTo(null, "a@b") renders as "To:
	 * <a@b>".
	 */
	public String toString() {
		StringBuilder body = new StringBuilder();		
		if (header != null && header.length() > 0) {
			body.append(header.toString());
		}
		body.append("From: ");
		if (fromName != null) {
			body.append(fromName);
		}
		body.append("<");
		body.append(fromAddress);
		body.append(">\r\n");
		if (toList != null && toList.size() > 0) {
			body.append("To: ");
			for (int i = 0; i < toList.size(); i++) {
				if (i > 0) body.append(",");
				String name =((Recipient) toList.get(i)).name;
				if (name != null) body.append(name);
				body.append("<");
				body.append(((Recipient) toList.get(i)).address);
				body.append(">");
			}
			body.append("\r\n");
		}
		if (ccList != null && ccList.size() > 0) {
			body.append("Cc: ");
			for (int i = 0; i < ccList.size(); i++) {
				if (i > 0) body.append(",");
				body.append(((Recipient) ccList.get(i)).name);
				body.append("<");
				body.append(((Recipient) ccList.get(i)).address);
				body.append(">");
			}
			body.append("\r\n");
		}
		if (bccList != null && bccList.size() > 0) {
			body.append("Bcc: ");
			for (int i = 0; i < bccList.size(); i++) {
				if (i > 0) body.append(",");
				body.append(((Recipient) bccList.get(i)).name);
				body.append("<");
				body.append(((Recipient) bccList.get(i)).address);
				body.append(">");
			}
			body.append("\r\n");
		}
		if (subject != null) {
			body.append("Subject: ");
			body.append(subject);
			body.append("\r\n");

		}

		// With attachments the message becomes multipart/mixed: the header declares this boundary
		// and the first part is opened here, so the footer written next becomes the plain-text
		// part. SmtpSender's part delimiters are this value with two more leading dashes and must
		// stay in step with it.
		String boundary = "----------------314159265358979323846";
		if (attachments != null && attachments.size() > 0) {
			body.append("Content-Type: multipart/mixed; boundary=\"");
			body.append(boundary);
			body.append("\"\r\n");
			body.append("\r\n");
			body.append("--");
			body.append(boundary);
			body.append("\r\n");
			body.append("Content-type: text/plain; charset=\"GBK\"\r\n");
			body.append("Content-Transfer-Encoding: 7bit\r\n");
			body.append("\r\n");
		}else{
			body.append("Content-type: text/plain; charset=\"GBK\"\r\n");
			body.append("Content-Transfer-Encoding: 7bit\r\n");
			body.append("\r\n");
		}

		
		return body.toString();
	}
}
