/*
 * Holds one answer's text and a flag marking it accurate. The flag starts false unless the
 * constructor is given true, and afterwards only setAccurate and unsetAccurate change it.
 */
package Test;

public class Answer {
    private String Text;
    private boolean isAccurate;

    //Constructors
    public Answer(String Text, boolean isAccurate){
        this.Text = Text;
        this.isAccurate = isAccurate;
    }
    /**
     * Defaults the answer to not accurate.
     */
    public Answer(String Text){
        this.Text = Text;
        this.isAccurate = false;
    }

    //Getters

    public String getText() {
        return Text;
    }
    public boolean isAccurate(){
        return isAccurate;
    }

    //Setters

    public void setText(String newText) {
        this.Text = newText;
    }
    public void setAccurate(){
        this.isAccurate = true;
    }
    public void unsetAccurate(){
        this.isAccurate = false;
    }

}
