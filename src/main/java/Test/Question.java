/*
 * Holds a question's text, a raw list of Answer objects, a difficulty, a used flag and the index
 * of the user's chosen answer, which stays -1 until setUsersAnswer stores one. addAnswer asks
 * exists to skip any answer whose text is already present, so texts stay unique only when answers
 * arrive through it; the list-taking constructor keeps the caller's list as given. delAnswer and
 * removeAll edit the list in place through a ListIterator, and paint prints every field to
 * standard output.
 */
package Test;

import java.util.ArrayList;
import java.util.ListIterator;

public class Question {
    private String Text;
    private ArrayList Answers;
    private int Difficulty;
    private boolean used;
    private int usersAnswer;

    //Constructors
    public Question() {
        Text = new String();
        Answers = new ArrayList<>();
        Difficulty = 0;
        used = false;
        usersAnswer = -1;
    }
    public Question(String Text, ArrayList Answers, int Difficulty) {
        this.Text = Text;
        this.Answers = Answers;
        this.Difficulty = Difficulty;
        used = false;
        usersAnswer = -1;
    }

    /**
     * Text is left null here until setText is called, so paint would print "null" for it.
     */
    public Question(int Difficulty){
        Answers = new ArrayList<>();
        this.Difficulty = Difficulty;
        used = false;
        usersAnswer = -1;
    }

    //Getters
    public String getText() {
        return this.Text;
    }
    public int getDifficulty(){
        return this.Difficulty;
    }
    public ArrayList getAnswers(){
        return this.Answers;
    }
    public boolean isUsed(){
        return this.used;
    }
    public int getUsersAnswer(){
        return this.usersAnswer;
    }

    //Setters
    public void setText(String Text) {
        this.Text = Text;
    }
    public void setUsed(){
        this.used = true;
    }
    public void unsetUsed(){
        this.used = false;
    }
    public void setDifficulty(int Difficulty){
        this.Difficulty = Difficulty;
    }
    public void addAnswer(Answer answer){
        // Duplicates are matched on text alone, so an answer differing only in its accuracy flag
        // is still dropped.
        if(!exists(answer)) {
            this.Answers.add(answer);
        }
    }
    public void delAnswer(String Text){
        // Walks with a ListIterator so removal during the loop goes through the iterator and
        // avoids a ConcurrentModificationException.
        ListIterator itr = Answers.listIterator();
        while(itr.hasNext()) {
            Answer temp = (Answer) (itr.next());
            // Keeps scanning after a match, so every answer with this text is removed, not just
            // the first.
            if(temp.getText().equals(Text)){
                itr.remove();
            }
        }
    }
    public void removeAll(){
        ListIterator itr = Answers.listIterator();
        while(itr.hasNext()) {
            itr.next();
            itr.remove();
        }
    }

    public void setUsersAnswer(int n){
        this.usersAnswer = n;
    }

    //Other

    public void paint(){
        System.out.println(Text);
        ListIterator itr = Answers.listIterator();

        while(itr.hasNext()) {
            Answer a = (Answer)itr.next();
            System.out.println(a.getText());
        }
        System.out.println(Difficulty);
        System.out.println(usersAnswer);
        System.out.println("");

    }

    //Privates

    private boolean exists(Answer ans){
        ListIterator itr = Answers.listIterator();
        while(itr.hasNext()) {
            Answer temp = (Answer)(itr.next());
            // Throws NullPointerException if a stored answer's text is null.
            if(temp.getText().equals(ans.getText())){
                return true;
            }
        }
        return false;
    }
}
