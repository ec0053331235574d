/*
 * Sends one mail through SMTP with login turned on. It builds a session whose authenticator
 * answers with the given username and password, then assembles a multipart message and hands it to
 * Transport.send. The message holds a UTF-8 text part, plus one file part when attachPath is not
 * empty. Nothing is caught here, so a bad address, a missing file or a refused login reaches the
 * caller as the thrown exception.
 */
package com.dralenex.cm4restaurant.tools;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends a mail through an SMTP server that asks for a login, with an optional attached file.
 */
public class MailSender {

    public void sendMail(String to, String from, String host, final String username,
            final String password, String subject, String content, String attachPath)
            throws Exception {
        // With mail.smtp.auth set to true, the transport asks the authenticator below for
        // credentials. No port is set, so the session uses JavaMail's default SMTP port.
        Properties properties = new Properties();
        properties.put("mail.smtp.host", host);
        properties.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(username, password);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(subject, "UTF-8");
        message.setSentDate(new Date());

        Multipart multipart = new MimeMultipart();
        MimeBodyPart textPart = new MimeBodyPart();
        textPart.setText(content, "UTF-8");
        multipart.addBodyPart(textPart);
        // A null or empty path sends the text part alone. Any other path becomes a second body
        // part carrying that file.
        if (attachPath != null && attachPath.length() > 0) {
            MimeBodyPart filePart = new MimeBodyPart();
            filePart.attachFile(new File(attachPath));
            multipart.addBodyPart(filePart);
        }
        message.setContent(multipart);
        Transport.send(message);
    }
}
