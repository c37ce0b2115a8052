// Example start: does the Fusion runtime's part for one Tree Control object.
// It shows the frame, runs handleRunObject() every 20 ms, and reads typed commands,
// one a line: "action <number> [<param>,...]" or "condition <number> [<param>,...]".
import Actions.CActExtension;
import Conditions.CCndExtension;
import Objects.CExtension;
import RunLoop.CRun;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class TreeControlExample
{
    public static void main(String[] args) throws Exception
    {
        final JPanel panel = new JPanel(null);
        final CRunTreeControl object = new CRunTreeControl();
        new CExtension(new CRun(), object, panel, 20, 20, 260, 320);
        SwingUtilities.invokeAndWait(() ->
        {
            JFrame frame = new JFrame("Tree Control");
            frame.setContentPane(panel);
            frame.setSize(320, 400);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            object.createRunObject();
            frame.setVisible(true);
            new Timer(20, e -> object.handleRunObject()).start();
        });
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while((line = in.readLine()) != null)
        {
            final String words[] = line.trim().split("\\s+", 3);
            final String params[] = words.length>2 ? words[2].split("\\s*,\\s*") : new String[0];
            try
            {
                SwingUtilities.invokeAndWait(() ->
                {
                    int num = Integer.parseInt(words[1]);
                    if(words[0].equals("action"))
                        object.action(num, new CActExtension(params));
                    else if(words[0].equals("condition"))
                        System.out.println("condition " + num + ": " + object.condition(num, new CCndExtension(params)));
                    else
                        System.out.println("unknown command: " + words[0]);
                });
            }
            catch(Exception e)
            {
                System.out.println("bad command: " + line);
            }
        }
        System.exit(0);
    }
}
