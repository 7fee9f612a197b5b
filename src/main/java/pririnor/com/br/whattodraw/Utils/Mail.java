package pririnor.com.br.whattodraw.Utils;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text e-mail over authenticated SMTP (SSL).
 */
public class Mail extends javax.mail.Authenticator {

    private static final String HOST = "smtp.mail.example";
    private static final String PORT = "465";

    private final String user;
    private final String password;
    private String[] to;
    private String from;
    private String subject;
    private String body;

    public Mail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * Returns false when there is no recipient or no body; SMTP failures throw.
     */
    public boolean send() throws Exception {
        if (to == null || to.length == 0 || body == null) {
            return false;
        }
        Properties props = new Properties();
        props.put("mail.smtp.host", HOST);
        props.put("mail.smtp.port", PORT);
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", "true");
        MimeMessage msg = new MimeMessage(Session.getInstance(props, this));
        msg.setFrom(new InternetAddress(user));
        msg.setReplyTo(new InternetAddress[]{new InternetAddress(user, from)});
        for (String address : to) {
            msg.addRecipient(Message.RecipientType.TO, new InternetAddress(address));
        }
        msg.setSubject(subject);
        msg.setText(body);
        Transport.send(msg);
        return true;
    }
}
