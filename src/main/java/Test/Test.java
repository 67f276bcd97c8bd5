/*
 * Collects Question objects under a stored maximum and keeps a running count of the questions
 * accepted by addQuestion. Only addQuestion and removeAll change the count. removeAll clears each
 * question's chosen answer back to -1 before dropping it, then zeroes the count.
 */
package Test;

import java.util.ArrayList;
import java.util.ListIterator;

public class Test {

    private ArrayList Questions;
    private int maxQuestions;
    private int currentQuestions;

    public Test() {
        this.Questions = new ArrayList<>();
        // Default limit is ten questions.
        this.maxQuestions = 10;
        this.currentQuestions = 0;
    }

    public Test(ArrayList Questions, int maxQuestions){
        this.Questions = Questions;
        this.maxQuestions = maxQuestions;
        this.currentQuestions = 0;
    }
    public Test(int maxQuestions){
        Questions = new ArrayList<>();
        this.maxQuestions= maxQuestions;
        this.currentQuestions = 0;
    }

    public int getMaxQuestions(){
        return this.maxQuestions;
    }
    public int getCurrentQuestions(){
        return this.currentQuestions;
    }
    public ArrayList getQuestions(){
        return this.Questions;
    }
    public void removeAll(){
        ListIterator itr = Questions.listIterator();
        while(itr.hasNext()) {
            Question q = (Question)(itr.next());
            // Resets the answer on the shared Question object, so any other holder of it also sees
            // -1.
            q.setUsersAnswer(-1);
            itr.remove();
        }
        this.currentQuestions = 0;
    }
    public void setMaxQuestions(int num){
        this.maxQuestions = num;
    }

    public void addQuestion(Question quest) {
        // Questions already flagged used are skipped silently, and this method never sets the flag
        // itself.
        if (!quest.isUsed()) {
            Questions.add(quest);
            this.currentQuestions++;
        }

    }

}
