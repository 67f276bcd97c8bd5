/*
 * Runs a multiple-choice quiz inside an applet. init reads a question bank from the resource named
 * by the File parameter, and Iniciar builds a test of the chosen difficulty from it. The integer
 * action drives paint through four stages: 1 before a test, 2 while questions are answered, 3
 * after the last question and 4 while results are shown. A shared ListIterator over the test's
 * questions marks the question on screen; the buttons advance it, the question labels reposition
 * it, and each move stores the user's choice in that question before its checkboxes are replaced.
 * Bank questions carry used flags that clearTest resets before each new test.
 */
import Test.Answer;
import Test.Question;
import Test.Test;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Random;

public class TestApplet extends java.applet.Applet implements java.awt.event.MouseListener{
    
    
    private Button btnStartTest, btnNextQuestion, btnSkipQuestion, btnCorrect; 
    private java.awt.CheckboxGroup cbg = new java.awt.CheckboxGroup();
    /**
     * One checkbox per answer of the question on screen, all in cbg so only one can be ticked;
     * null before the first question and after endTest, which storeSelection uses to tell whether
     * a question is open.
     */
    private java.awt.Checkbox[] answers;
    /**
     * lblAux holds the statement or the end message at the top right; QuestionsList holds one
     * clickable label per test question, in test order.
     */
    private Label lblAux, QuestionsList[];
    private java.awt.Image arrow, trueAnswer, falseAnswer;
    private java.awt.Choice chcConfigure;
    private Panel ControlPanel;
    private int action;
    
    private Test test = new Test(10);
    /**
     * Question bank split by difficulty: index 0 holds level 1 and index 2 holds level 3, while
     * numberOfQuestions keeps the size of each list.
     */
    private ArrayList[] Questions = new ArrayList[3];
    private int[] numberOfQuestions = new int[3];
    private Question currentQuestion;
    /**
     * Cursor into test.getQuestions() whose last next() returned currentQuestion, which is what
     * lets set() write that question back in place.
     */
    private ListIterator QuestionsIterator;
    
    
    public TestApplet()
    {
        for(int i=0; i<Questions.length; i++)
        {
            Questions[i] = new ArrayList();
            numberOfQuestions[i]=0;
        }
        btnStartTest = new Button("Iniciar");
        btnNextQuestion = new Button("Siguiente");
        btnSkipQuestion = new Button("Dejar en blanco");
        btnCorrect = new Button("Corregir");
        chcConfigure = new Choice();
        lblAux = null;
        QuestionsList = null;
        action = 1;
        answers = null;
        currentQuestion = null;
    
    } 
    
    public void init()
    {  
        arrow = getImage(getClass().getResource("arrow.gif"));
        trueAnswer = getImage(getClass().getResource("true.gif"));
        falseAnswer = getImage(getClass().getResource("false.gif"));
        initializeGUI();
        
        // The File applet parameter names a resource resolved relative to this class, and loadFile
        // reads it line by line.
        InputStream in = getClass().getResourceAsStream(this.getParameter("File"));
        InputStreamReader isr = new InputStreamReader(in);
        BufferedReader file = new BufferedReader(isr);
        
        
        loadFile(file);
        
        // Listeners are added only after the bank is loaded, so no button click can reach a
        // handler while the file is still being read.
        setListeners();  
    }

    public void paint(Graphics g)
    {      
        g.drawString("Selecciona la dificultad del test", 3, 15);
                
        if(action == 1) { 
            btnCorrect.setVisible(false);
            btnNextQuestion.setVisible(false);
            btnSkipQuestion.setVisible(false);
            
        }
        else if(action == 2)
        {
            int n;
            btnCorrect.setVisible(false);
            btnNextQuestion.setVisible(true);
            btnSkipQuestion.setVisible(true);
            // Places the buttons just below the last answer checkbox; with 4 answers they sit at y
            // = 50+20*4 = 130.
            btnNextQuestion.setLocation(300, 50+20*currentQuestion.getAnswers().size());
            btnSkipQuestion.setLocation(452, 50+20*currentQuestion.getAnswers().size());
            
            n = test.getQuestions().indexOf(currentQuestion);
                             
            // 20 px per row, matching the question labels at 70+20*i. For example, question index 2
            // gets the arrow at y = 112.
            g.drawImage(arrow, 30, 72+20*n, this); 
            
        }
        else if(action == 3)
        {
            btnNextQuestion.setVisible(false);
            btnSkipQuestion.setVisible(false);
            btnCorrect.setVisible(true);
        }
        else if(action == 4)
        {
            int n; 
            
            btnCorrect.setVisible(false);
            ListIterator itr;
            itr = test.getQuestions().listIterator();
            
            // Score: +1 per correct answer, minus 1/(k-1) per wrong one where k is that question's
            // answer count, 0 for a skipped one. For example, 6 correct and 3 wrong on 4-answer
            // questions give 6 - 3*(1/3), about 5.
            double nota = 0;
            
            while(itr.hasNext())
            {
                Question temp = (Question) itr.next();
                n = test.getQuestions().indexOf(temp);
                
                // -1 means no answer was stored for the question.
                if(temp.getUsersAnswer()!=-1)
                {
                    if(((Answer)temp.getAnswers().get(temp.getUsersAnswer())).isAccurate())
                    {
                        g.drawImage(trueAnswer, 30, 72+20*n, this);
                        nota++;
                    }
                    else 
                    {
                        g.drawImage(falseAnswer, 30, 72+20*n, this); 
                        nota = nota - 1.0/(temp.getAnswers().size()-1);
                    }
                }
                else 
                {
                    // A short dash level with that question's label.
                    g.fillRect(30, 79+20*n, 14,2);
                }
              
            }
            g.drawString("Nota: "+nota, 30, 90+20*(test.getCurrentQuestions()));
            
            // In correction mode the chosen question is drawn as plain text rather than
            // checkboxes, so its answers can no longer be changed.
            g.drawString((test.getQuestions().indexOf(currentQuestion)+1) + ". " + currentQuestion.getText(), 250, 25);
            itr = currentQuestion.getAnswers().listIterator();
            n = 0;
            
            while(itr.hasNext())
            {
                Answer ans = (Answer) itr.next();
                
                g.drawString(ans.getText(), 250, 25+24*(n+1));
                
                // Each answer row gets at most one mark: an arrow on the correct answer when the
                // question was skipped or answered wrongly, the true image on a correct choice and
                // the false image on a wrong choice; other rows stay bare.
                if(currentQuestion.getUsersAnswer() == -1 && ans.isAccurate())
                {
                    // The arrow is a 10 px shaft plus a triangle whose tip at x=249 touches the
                    // text at x=250; for n=1 the triangle spans y 62 to 72.
                    g.fillRect(230, 41+25*n, 10, 3);
                    
                    int[] flechaX = new int[3];
                    int[] flechaY = new int[3];
                    
                    flechaX[0] = 240;
                    flechaY[0] = 37+25*n;
                    flechaX[1] = 249;
                    flechaY[1] = 42+25*n;
                    flechaX[2] = 240;
                    flechaY[2] = 47+25*n;
                    
                    g.fillPolygon(flechaX, flechaY, 3);
                    
                }
                else if(currentQuestion.getUsersAnswer() != -1 && ans.isAccurate() && currentQuestion.getAnswers().get(currentQuestion.getUsersAnswer()).equals(ans))
                    g.drawImage(trueAnswer, 230, 41+22*n, this);
                    
                else if(currentQuestion.getUsersAnswer() != -1 && !ans.isAccurate() && currentQuestion.getAnswers().get(currentQuestion.getUsersAnswer()).equals(ans))
                    g.drawImage(falseAnswer, 230, 41+22*n, this);
                
                else if(currentQuestion.getUsersAnswer() != -1 && ans.isAccurate() && !(currentQuestion.getAnswers().get(currentQuestion.getUsersAnswer()).equals(ans)))
                {
                    // Same arrow as for a skipped question, drawn here on the correct answer while
                    // the wrong choice gets the false image.
                    g.fillRect(230, 41+25*n, 10, 3);
                    
                    int[] flechaX = new int[3];
                    int[] flechaY = new int[3];
                    
                    flechaX[0] = 240;
                    flechaY[0] = 37+25*n;
                    flechaX[1] = 249;
                    flechaY[1] = 42+25*n;
                    flechaX[2] = 240;
                    flechaY[2] = 47+25*n;
                    
                    g.fillPolygon(flechaX, flechaY, 3);
                }
                n++;
                
            }
        }
    }
    
    
    public void mousePressed(MouseEvent ev){}
    
    /**
     * Fires only for the question labels, the only components this listener is added to. While
     * answering it saves the current choice and shows the clicked question; during correction it
     * only switches the question that paint details.
     */
    public void mouseClicked(MouseEvent ev){
        Label clicked;
        Question temp;
        
        if(action != 4)
        {
            // Saves before currentQuestion changes, so the tick on the question being left is not
            // lost.
            storeSelection();
            
            clicked= (Label) ev.getComponent();
        
            for(int i = 0; i < QuestionsList.length; i++)
                if(QuestionsList[i].equals(clicked))
                {
                    // Rewinds and walks the iterator until next() has returned question i, so
                    // later set() and hasNext() calls act on that question; for i = 2, next() is
                    // called three times.
                    QuestionsIterator = test.getQuestions().listIterator();
                    temp = (Question) QuestionsIterator.next();
                    while(!(temp.equals(test.getQuestions().get(i))))
                        temp = (Question) QuestionsIterator.next();
                
                    if(answers != null)
                    {
                        for(int n = 0; n < answers.length; n++)
                            remove(answers[n]);
                    }
                
                    if(lblAux != null)
                        remove(lblAux);                  
                
                    currentQuestion = temp;
                    lblAux = new Label((test.getQuestions().indexOf(currentQuestion)+ 1) + ". " + currentQuestion.getText());
                    lblAux.setSize(1200,20);
                    lblAux.setLocation(250, 4);
                    add(lblAux);
            
                    int num = currentQuestion.getAnswers().size();
                
                    answers = new Checkbox[num];
            
                    ListIterator itr = currentQuestion.getAnswers().listIterator();
                    int n=0;
            
                    while(itr.hasNext())
                    {
                        Answer ans = (Answer) itr.next();
                        answers[n] = new Checkbox(ans.getText(), cbg, false);
                        answers[n].setSize(1200,20);
                        answers[n].setLocation(250, 24*(n+1));
                        add(answers[n]);
                    
                        n++;
                    } 
                    // Restores an earlier answer; the stored index matches the checkbox order
                    // because both follow getAnswers().
                    if(currentQuestion.getUsersAnswer()!=-1)
                        answers[currentQuestion.getUsersAnswer()].setState(true);
                }
                    repaint();
        }
        else
        {
            // Labels stay listened to after correction; here only currentQuestion moves, and paint
            // stage 4 redraws that question's answers with their marks.
            clicked= (Label) ev.getComponent();
            for(int i = 0; i < QuestionsList.length; i++)
                if(QuestionsList[i].equals(clicked))
                {
                    QuestionsIterator = test.getQuestions().listIterator();
                    temp = (Question) QuestionsIterator.next();
                    while(!(temp.equals(test.getQuestions().get(i))))
                        temp = (Question) QuestionsIterator.next();
                    
                    if(lblAux != null)
                        remove(lblAux);
                    
                    currentQuestion = temp;
                } 
            repaint();
        }
        
    }
    
    // Stores the answer ticked on the question on screen. After endTest no checkboxes are shown,
    // so the last question keeps its answer.
    private void storeSelection()
    {
        Checkbox selected;
            
        selected = cbg.getSelectedCheckbox();
        
        if(selected!=null)
        {
            // Clears the group so the checkboxes built for the next question start unticked.
            cbg.setSelectedCheckbox(null);
            
            ListIterator itr;
            itr = currentQuestion.getAnswers().listIterator();
            while(itr.hasNext())
            {
                Answer ans = (Answer) itr.next();
                // Answers are matched by their text, so when two answers share a text the later
                // index wins.
                if(ans.getText().equals(selected.getLabel()))
                    currentQuestion.setUsersAnswer(currentQuestion.getAnswers().indexOf(ans));
                   
            } 
        }
        else if(answers != null)
        {
             // Nothing ticked while a question is shown means the answer was cleared or never
             // given, recorded as -1.
             currentQuestion.setUsersAnswer(-1);
             // set() needs the iterator's last call to be next(); proccessNextQuestion and
             // mouseClicked both end that way when they open a question.
             QuestionsIterator.set(currentQuestion);
        }
    }
    
    public void mouseReleased(MouseEvent ev){};
    
    /**
     * Hand cursor while over a question label.
     */
    public void mouseEntered(MouseEvent ev){
         setCursor(new Cursor(Cursor.HAND_CURSOR));
    };
    
    public void mouseExited(MouseEvent ev){
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }; 
    
    /**
     * Each button forwards to the handler of the same name; the other three use currentQuestion
     * and QuestionsIterator, which Iniciar sets up.
     */
    private void setListeners()
    {
        btnStartTest.addActionListener(
            new java.awt.event.ActionListener()
            {
                 public void actionPerformed(ActionEvent event)
                 {
                     btnStartTest_actionPerformed();
                 }
            }  
        );
        
        btnNextQuestion.addActionListener(
            new java.awt.event.ActionListener()
           {
               public void actionPerformed(ActionEvent event)
               {
                   btnNextQuestion_actionPerformed();
               }
           }
        );
        
                
        btnSkipQuestion.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    btnSkipQuestion_actionPerformed();
                }
            }
        );
        
        btnCorrect.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    btnCorrect_actionPerformed();
                }
            }
        );
        
    
    }
    
    public void initializeGUI()
    {
       
        setBackground(Color.WHITE);
        // With a null layout every component is placed with setLocation and setSize, so the pixel
        // values here and in paint must agree.
        setLayout(null);
        
        int buttonWidth = 125, buttonHeight = 20;
        
        btnStartTest.setLocation(80, 25);
        btnStartTest.setSize(60, buttonHeight);
        add(btnStartTest);
        
        // These start positions are replaced in paint stage 2 once a question is shown.
        btnNextQuestion.setLocation(20,75);
        btnNextQuestion.setSize(buttonWidth, buttonHeight);
        add(btnNextQuestion);
        
        btnSkipQuestion.setLocation(20,95);
        btnSkipQuestion.setSize(buttonWidth, buttonHeight);
        add(btnSkipQuestion);
        
        btnCorrect.setLocation(350, 30);
        btnCorrect.setSize(buttonWidth, buttonHeight);
        add(btnCorrect);
        
        chcConfigure.setLocation(20, 25);
        chcConfigure.setSize(60, 20);
        // The item texts are matched in btnStartTest, where Variado falls to the else branch and
        // mixes levels.
        chcConfigure.add("Fácil");
        chcConfigure.add("Medio");
        chcConfigure.add("Dificil");
        chcConfigure.add("Variado");
        add(chcConfigure);
    
        repaint();
          
    }
      
    public void btnStartTest_actionPerformed()
    {
        // Resets used flags and answers first; otherwise questions from the last test would still
        // count as used in makeTest.
        clearTest();
        
        if(QuestionsList != null)
            for(int i = 0; i< QuestionsList.length; i++)
                remove(QuestionsList[i]);
        
        String diff = chcConfigure.getSelectedItem();
        
        if(diff.equals("Fácil")) {
            makeTest(1);
        }
        
        else if(diff.equals("Medio")) {
            makeTest(2);
        }
        else if(diff.equals("Dificil")) {
            makeTest(3);
        }
        else {
            makeTest(4);
        }
       
        
        // One label per test question, stacked 20 px apart from y=70, and paint aligns the arrow
        // and marks with these rows.
        QuestionsList = new Label[test.getQuestions().size()];
        
        for(int i = 0; i<QuestionsList.length; i++)
        {
            QuestionsList[i] = new Label("Pregunta " + (i+1));
            QuestionsList[i].setSize(100, 20);
            QuestionsList[i].setLocation(50, 70+(i*20));
            QuestionsList[i].addMouseListener(this);
            add(QuestionsList[i]);
            
        }
        // A fresh iterator at the start; proccessNextQuestion moves it onto the first question.
        QuestionsIterator = test.getQuestions().listIterator();
        
        if(QuestionsIterator.hasNext()) {
            proccessNextQuestion();
        }
        action = 2;
        
    }
    
    public void btnNextQuestion_actionPerformed()
    {
        Checkbox selected = cbg.getSelectedCheckbox();
        // With nothing ticked, Siguiente acts like Dejar en blanco and records -1.
        if(selected!=null)
        {
            storeSelection();
            
            // set writes currentQuestion back at the position last returned by next().
            QuestionsIterator.set(currentQuestion); 
            
            // Past the last question the test ends instead of wrapping around.
            if(QuestionsIterator.hasNext())
                proccessNextQuestion();
            else
                endTest();
        }
        else
            btnSkipQuestion_actionPerformed();   
    }
    
    public void btnSkipQuestion_actionPerformed()
    {
        cbg.setSelectedCheckbox(null);
        // Skipping overrides any answer stored during an earlier visit to this question.
        currentQuestion.setUsersAnswer(-1);
        QuestionsIterator.set(currentQuestion);
        
        if(QuestionsIterator.hasNext())
            proccessNextQuestion();
        else
            endTest();
    }
    
    private void proccessNextQuestion()
    {
        // Removes the previous question's widgets first, because the array is replaced below and
        // its old boxes would otherwise stay on screen.
        if(answers != null)
        {
            for(int i = 0; i < answers.length; i++)
                remove(answers[i]);
        }
                
        if(lblAux != null)
            remove(lblAux);        
       
        currentQuestion = (Question) QuestionsIterator.next();
        // The number is the 1-based position in the test list, matching the Pregunta labels.
        lblAux = new Label((test.getQuestions().indexOf(currentQuestion) + 1) + ". " + currentQuestion.getText());
        lblAux.setSize(1200,20);
        lblAux.setLocation(250, 4);
        add(lblAux);
            
        int num = currentQuestion.getAnswers().size();
                
        answers = new Checkbox[num];
            
        ListIterator itr = currentQuestion.getAnswers().listIterator();
        int i=0;
            
        while(itr.hasNext())
        {
            Answer ans = (Answer) itr.next();
            answers[i] = new Checkbox(ans.getText(), cbg, false);
            answers[i].setSize(1200,20);
            // 24 px per answer row from y=24, below the statement at y=4.
            answers[i].setLocation(250, 24*(i+1));
            add(answers[i]);
                    
            i++;
        }
        
        if(currentQuestion.getUsersAnswer()!=-1)
            answers[currentQuestion.getUsersAnswer()].setState(true);
    
        repaint();
    }
    
    private void endTest()
    {
        if(answers != null)
        {
            for(int i = 0; i < answers.length; i++)
                remove(answers[i]);
        }
        // Null lets btnCorrect skip removal, unless a click on a question label during stage 3 has
        // rebuilt the checkboxes.
        answers = null;
        
        if(lblAux != null)
                remove(lblAux);
        
        lblAux = new Label("El test ha finalizado. Si lo deseas puedes proceder a su corrección.");
        lblAux.setSize(500,20);
        lblAux.setLocation(250, 4);
        add(lblAux);
        
        
        action = 3;
        
        repaint();
    
    }
    
    private void btnCorrect_actionPerformed()
    {
        // An answer ticked on a question reviewed after the end is graded as shown.
        storeSelection();
        if(answers != null)
        {
            for(int i = 0; i < answers.length; i++)
                remove(answers[i]);
        }
        action = 4;
        // Removes the end message or statement; in stage 4 paint draws the statement itself.
        remove(lblAux);
        repaint();
    }
    
    // Each question: statement line, correct answer line, other answers,
    // then a line with its difficulty (1-3) that closes the question.
    private void loadFile(BufferedReader file)
    {

        String text = new String("");
        Question question = new Question();  
        
        try
        {
            // enunciado means the next text line is a statement; trueAnswer here is a local flag
            // for the next line being the correct answer, separate from the image field of that
            // name.
            boolean enunciado = true, trueAnswer = false;
            // A read error ends loading quietly, keeping every question already closed; lines
            // after the last number never reach a list.
            while((text=file.readLine())!=null)
            {
                try
                {
                    int i;
                    // Any line that parses as an integer closes the question, so a statement or
                    // answer made only of digits would be read as a difficulty.
                    i = Integer.parseInt(text);
                    
                    question.setDifficulty(i);
                    // The value must be 1 to 3 because it indexes the three bank lists.
                    Questions[i-1].add(question);
                    numberOfQuestions[i-1]++;
                   
                    // A fresh object, so later lines do not change the question just stored.
                    question = new Question();
                    enunciado = true;
                }
                catch(NumberFormatException e)
                {
                     if(enunciado){
                        question.setText(text);
                        enunciado = false;
                        trueAnswer = true;
                    }
                    else if(trueAnswer)
                    {
                        Answer ansr2 = new Answer(text, true);
                        question.addAnswer(ansr2);
                        trueAnswer = false;
                    }
                    else
                    {
                        Answer ansr2 = new Answer(text, false);
                        question.addAnswer(ansr2);
                    }
                }
                
            }
        }
        catch(IOException e){}

    }
    
    /**
     * Fills the empty test: levels 1 to 3 draw from one bank list and 4 draws from all three; each
     * chosen question is added as a shuffled copy while the used flag is set on the bank original.
     */
    public void makeTest(int Difficulty)
    {
        Question q;
        int i;
        int noq = 0;
        ListIterator itr;
        
        switch(Difficulty)
        {
            case 1:
            case 2:
            case 3:
                // A small bank goes in whole, in file order; for example, 7 level-2 questions with
                // a cap of 10 give a 7-question test.
                if(numberOfQuestions[Difficulty-1] <= test.getMaxQuestions())
                { 
                     itr = Questions[Difficulty-1].listIterator();
                     while(itr.hasNext())
                     {
                         q = (Question) itr.next();
                         q = randomizeQuestion(q);
                         test.addQuestion(q);
                     }
                }
                else
                {
                    // Otherwise draws random indices, drawing again whenever a question is already
                    // used, until the cap is reached.
                    while(noq < test.getMaxQuestions())
                    {
                        java.util.Random rand;
                        rand = new java.util.Random();
                        i = rand.nextInt(numberOfQuestions[Difficulty-1]);
                        q = (Question) Questions[Difficulty-1].get(i);
                        if(q.isUsed()==false)
                        {
                            q.setUsed();
                            Questions[Difficulty-1].set(i,q);
                            q = randomizeQuestion(q);
                            test.addQuestion(q);
                            noq++; 
                        }
                    }
                }
                break;
             case 4:
                 while(noq < test.getMaxQuestions())
                    {
                        java.util.Random rand;
                        rand = new java.util.Random();
                        // Each draw picks a level uniformly, then a question in it, so a question
                        // in a 5-question level is picked more often than one in a 50-question
                        // level; every level needs at least one question, since nextInt rejects
                        // zero.
                        int diff = rand.nextInt(Questions.length);
                        i = rand.nextInt(numberOfQuestions[diff]);
                        q = (Question) Questions[diff].get(i);
                        if(q.isUsed()==false)
                        {
                            q.setUsed();
                            Questions[diff].set(i,q);
                            q = randomizeQuestion(q);
                            test.addQuestion(q);
                            noq++;
                        }
                    }
                 break;
        };
    }
    
    // Returns a copy of the question with its answers in random order.
    private Question randomizeQuestion(Question q)
    {
        int n;
        // The copy keeps the text and difficulty; grading still works because the same Answer
        // objects are moved, carrying isAccurate with them.
        Question temp = new Question(q.getDifficulty());
        temp.setText(q.getText());
        
        boolean[] entered = new boolean[q.getAnswers().size()];
        for(int i=0; i<entered.length; i++)
        {
            entered[i]=false;
            // Placeholders size the list so that set(n, ...) below can fill any slot.
            temp.addAnswer(new Answer("temp"+i));
        }
        
        
        ListIterator itr = q.getAnswers().listIterator();
        
        java.util.Random rand = new Random();
        
        // The iterator advances only when a free slot is drawn. With 3 answers, if A draws slot 2
        // and B draws 2 again, B retries and gets 0, and C ends in slot 1.
        while(itr.hasNext())
        {
            n = rand.nextInt(q.getAnswers().size());
            if(entered[n]==false)
            {
                Answer ans = (Answer) itr.next();
                temp.getAnswers().set(n, ans);
                entered[n]=true;
            }
        }
        
        return temp;
    }
    
    /**
     * Empties the test and resets every bank question's stored answer and used flag, so makeTest
     * can pick any question again.
     */
    public void clearTest()
    {
        test.removeAll();
        for(int i = 0; i < Questions.length; i++)
        {
            ListIterator itr = Questions[i].listIterator();
            while(itr.hasNext())
            {
                Question q = (Question) itr.next();
                q.setUsersAnswer(-1);
                q.unsetUsed();
                itr.set(q);
            }
        }
    }
    
}
