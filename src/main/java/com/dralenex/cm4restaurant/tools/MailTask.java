/*
 * Runnable that sends one email, with an optional attachment path, through MailSender using the
 * fixed sender account and SMTP host set in run(). Any exception is printed and dropped, so the
 * thread ends without reporting failure.
 */
package com.dralenex.cm4restaurant.tools;

class MailTask implements Runnable {
    private final String receiver;
    private final String title;
    private final String content;
    private final String attachPath;

    MailTask(String receiver, String title, String content, String attachFile) {
        this.receiver = receiver;
        this.title = title;
        this.content = content;
        this.attachPath = attachFile;
    }

    @Override
    public void run() {
        MailSender mailSender = new MailSender();
        String from = "mailer@mailhost.example";
        String password = "YOUR_SMTP_PASSWORD";
        String host = "smtp.mxhichina.com";
        String username = "mailer@mailhost.example";
        try {
            mailSender.sendMail(receiver, from, host, username, password, title, content, attachPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
