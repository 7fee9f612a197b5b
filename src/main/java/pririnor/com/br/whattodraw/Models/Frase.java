/*
 * Persistent record of one saved drawing prompt. It holds the phrase text, its theme name and a
 * theme type. Because it extends LitePal's DataSupport, instances can be saved to and read from
 * LitePal's database.
 */
package pririnor.com.br.whattodraw.Models;

import org.litepal.crud.DataSupport;

public class Frase extends DataSupport {

    private String tipoTema;
    private String fraseSaved;
    private String tema;

    public String getTipoTema() {
        return tipoTema;
    }

    public void setTipoTema(String tipoTema) {
        this.tipoTema = tipoTema;
    }

    public String getFraseSaved() {
        return fraseSaved;
    }

    public void setFraseSaved(String fraseSaved) {
        this.fraseSaved = fraseSaved;
    }

    public String getTema() {
        return tema;
    }

    public void setTema(String tema) {
        this.tema = tema;
    }

}
